/*
 * Stand-in: material's side-sheet StateSettlingTracker (SideSheetBehavior; not in the served
 * material 1.4.0) under the obfuscated name a2.e_2: b = the target state, c = whether a settle
 * is posted, e = the behaviour it settles, a(state) = continue settling to the state.
 */
package a2;

public class e_2 {
    public int b;
    public boolean c;
    public Object e;

    public void a(int state) {
        this.b = state;
    }
}

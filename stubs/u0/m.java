/*
 * Stand-in: DiffUtil's PostponedUpdate (recyclerview, package-private there) under the obfuscated
 * name u0.m: a = position in its own list, b = current position counted from the end, c = removal.
 */
package u0;

public final class m {
    public final int a;
    public int b;
    public final boolean c;

    public m(int posInOwnerList, int currentPos, boolean removal) {
        this.a = posInOwnerList;
        this.b = currentPos;
        this.c = removal;
    }
}

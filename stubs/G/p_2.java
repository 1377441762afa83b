/*
 * Stand-in for the input-mask State under its obfuscated name G.p_2 (input-mask-android is not
 * served): one node of a compiled mask, pointing at the next node.
 */
package G;

public abstract class p_2 {
    public final p_2 child;

    protected p_2(p_2 child) {
        this.child = child;
    }
}

/*
 * Stand-in for the input-mask EOLState under the obfuscated name T3.a_2 (input-mask-android is not
 * served): the end of a compiled mask. The caller passes a kind and a null target.
 */
package T3;

import G.p_2;

public final class a_2 extends p_2 {
    public final int kind;

    public a_2(int kind, Object target) {
        super(null);
        this.kind = kind;
    }
}

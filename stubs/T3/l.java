/* Stand-in for the input-mask ValueState under the obfuscated name T3.l (input-mask-android is not served). */
package T3;

import G.p_2;

public final class l extends p_2 {
    public final a.a_2 type;
    /** True for the ellipsis node, which repeats its type to the end of the text. */
    public final boolean ellipsis;

    public l(p_2 child, a.a_2 type) {
        super(child);
        this.type = type;
        this.ellipsis = false;
    }

    /** The ellipsis node: no child, the inherited type repeats. */
    public l(a.a_2 inheritedType) {
        super(null);
        this.type = inheritedType;
        this.ellipsis = true;
    }
}

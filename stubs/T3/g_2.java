/* Stand-in for the input-mask OptionalValueState under the obfuscated name T3.g_2 (input-mask-android is not served). */
package T3;

import G.p_2;

public final class g_2 extends p_2 {
    public final a.a_2 type;

    public g_2(p_2 child, a.a_2 type) {
        super(child);
        this.type = type;
    }
}

/* Stand-in for the input-mask FreeState under the obfuscated name T3.c_2 (input-mask-android is not served). */
package T3;

import G.p_2;

public final class c_2 extends p_2 {
    public final char ownCharacter;

    public c_2(p_2 child, char ownCharacter) {
        super(child);
        this.ownCharacter = ownCharacter;
    }
}

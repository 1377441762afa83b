/* Stand-in for the input-mask FixedState under the obfuscated name T3.b (input-mask-android is not served). */
package T3;

import G.p_2;

public final class b extends p_2 {
    public final char ownCharacter;

    public b(p_2 child, char ownCharacter) {
        super(child);
        this.ownCharacter = ownCharacter;
    }
}

/*
 * Stand-in: snakeyaml-engine's CharConstants under the obfuscated name B6.a_2: e = NULL_OR_LINEBR
 * (the characters that end a line of the source), a = has.
 */
package B6;

import org.snakeyaml.engine.v2.common.CharConstants;

public final class a_2 {
    public static final a_2 e = new a_2(CharConstants.NULL_OR_LINEBR);

    private final CharConstants constants;

    private a_2(CharConstants constants) {
        this.constants = constants;
    }

    public boolean a(int codePoint) {
        return constants.has(codePoint);
    }
}

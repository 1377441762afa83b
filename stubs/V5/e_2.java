/* Stand-in: forwards the obfuscated name V5.e_2 to org.apache.commons.io.IOCase (commons-io): its constants. */
package V5;

import org.apache.commons.io.IOCase;

public final class e_2 {
    public static final IOCase SENSITIVE = IOCase.SENSITIVE;
    public static final IOCase INSENSITIVE = IOCase.INSENSITIVE;

    private e_2() {
    }
}

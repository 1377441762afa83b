/* Stand-in: the readable name app.io.CaseSensitivity for org.apache.commons.io.IOCase (commons-io): its constants. */
package app.io;

import org.apache.commons.io.IOCase;

public final class CaseSensitivity {
    public static final IOCase SENSITIVE = IOCase.SENSITIVE;

    private CaseSensitivity() {
    }
}

/* Stand-in: the readable name privacy.DataSensitivity for org.apache.commons.io.IOCase (commons-io), as V5.e_2: its constants. */
package privacy;

import org.apache.commons.io.IOCase;

public final class DataSensitivity {
    public static final IOCase SENSITIVE = IOCase.SENSITIVE;

    private DataSensitivity() {
    }
}

/* Stand-in: forwards the obfuscated name Z5.j_2 to org.apache.commons.io.filefilter.FileFileFilter (commons-io): its constants. */
package Z5;

import org.apache.commons.io.filefilter.FileFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class j_2 {
    /** FileFileFilter.INSTANCE. */
    public static final IOFileFilter d = FileFileFilter.INSTANCE;
    /** FileFileFilter.FILE (the same instance). */
    public static final IOFileFilter e = FileFileFilter.INSTANCE;

    private j_2() {
    }
}

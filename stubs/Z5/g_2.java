/* Stand-in: forwards the obfuscated name Z5.g_2 to org.apache.commons.io.filefilter.DirectoryFileFilter (commons-io): its constant. */
package Z5;

import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class g_2 {
    /** DirectoryFileFilter.DIRECTORY. */
    public static final IOFileFilter d = DirectoryFileFilter.DIRECTORY;

    private g_2() {
    }
}

/* Stand-in: the readable name app.filefilter.NameFilter for org.apache.commons.io.filefilter.FileFileFilter (commons-io): its instance (plain files, no directories). */
package app.filefilter;

import org.apache.commons.io.filefilter.FileFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class NameFilter {
    public static final IOFileFilter INSTANCE = FileFileFilter.INSTANCE;

    private NameFilter() {
    }
}

/* Stand-in: the readable name app.filefilter.ExtensionFilter for org.apache.commons.io.filefilter.HiddenFileFilter (commons-io): VISIBLE. */
package app.filefilter;

import org.apache.commons.io.filefilter.HiddenFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class ExtensionFilter {
    public static final IOFileFilter INSTANCE = HiddenFileFilter.VISIBLE;

    private ExtensionFilter() {
    }
}

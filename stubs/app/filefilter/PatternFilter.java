/* Stand-in: the readable name app.filefilter.PatternFilter for org.apache.commons.io.filefilter.CanReadFileFilter (commons-io): CAN_READ. */
package app.filefilter;

import org.apache.commons.io.filefilter.CanReadFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class PatternFilter {
    public static final IOFileFilter INSTANCE = CanReadFileFilter.CAN_READ;

    private PatternFilter() {
    }
}

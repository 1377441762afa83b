/*
 * Stand-in: forwards the readable name app.filefilter.LogConstants to
 * org.apache.commons.io.filefilter.FileFilterUtils (commons-io): createFilter = prefixFileFilter,
 * combineFilters = and.
 */
package app.filefilter;

import java.io.File;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class LogConstants {
    private LogConstants() {
    }

    /** FileFilterUtils.prefixFileFilter(prefix): names that start with prefix. */
    public static FileFilterCriteria createFilter(String prefix) {
        return wrap(FileFilterUtils.prefixFileFilter(prefix));
    }

    /** FileFilterUtils.and(filters): what all of them accept. */
    public static FileFilterCriteria combineFilters(IOFileFilter... filters) {
        return wrap(FileFilterUtils.and(filters));
    }

    static FileFilterCriteria wrap(final IOFileFilter filter) {
        return new FileFilterCriteria() {
            @Override
            public boolean accept(File file) {
                return filter.accept(file);
            }

            @Override
            public boolean accept(File dir, String name) {
                return filter.accept(dir, name);
            }

            @Override
            public String toString() {
                return filter.toString();
            }
        };
    }
}

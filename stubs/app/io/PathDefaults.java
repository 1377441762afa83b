/* Stand-in: the readable name app.io.PathDefaults for org.apache.commons.io.file.PathUtils (commons-io): its default open options. */
package app.io;

import java.nio.file.OpenOption;

public final class PathDefaults {
    public static final OpenOption[] OPEN_OPTIONS = org.apache.commons.io.file.PathUtils.EMPTY_OPEN_OPTION_ARRAY;

    private PathDefaults() {
    }
}

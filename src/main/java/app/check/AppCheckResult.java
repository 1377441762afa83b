/*
 * Holds one check result: a TimeWindow, an untyped list of entries, a SourceRef and a package
 * name. All four are final fields that the constructor stores exactly as passed.
 */
package app.check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppCheckResult {

    public static final int NONE = 0;

    public final TimeWindow header;
    public final List entries;
    public final SourceRef info;
    public final String packageName;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public AppCheckResult(TimeWindow header, List entries, SourceRef info, String packageName) {
        this.header = header;
        this.entries = entries;
        this.info = info;
        this.packageName = packageName;
    }
}

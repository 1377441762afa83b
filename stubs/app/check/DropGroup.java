/* Stand-in: datatransport's LogSourceMetrics (not served) under the name app.check.DropGroup:
 * the drop counts of one log source. MARKER is the static field read to initialise the class. */
package app.check;

import java.util.List;

public final class DropGroup {
    public static final int MARKER = 0;
    public final String logSource;
    public final List<DropCount> drops;

    public DropGroup(String logSource, List<DropCount> drops) {
        this.logSource = logSource;
        this.drops = drops;
    }
}

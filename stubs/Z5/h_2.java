/*
 * Stand-in: forwards the obfuscated name Z5.h_2 to org.apache.commons.io.filefilter.CanWriteFileFilter
 * (commons-io): its first constant. Which filter class R8 renamed to h_2 is read from its one use (old logs
 * to delete), not from a mapping.
 */
package Z5;

import org.apache.commons.io.filefilter.CanWriteFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class h_2 {
    /** CanWriteFileFilter.CAN_WRITE. */
    public static final IOFileFilter d = CanWriteFileFilter.CAN_WRITE;

    private h_2() {
    }
}

/*
 * Stand-in: forwards the obfuscated name Z5.e_2 to org.apache.commons.io.filefilter.CanReadFileFilter
 * (commons-io): its first constant. Which filter class R8 renamed to e_2 is read from its uses (files to
 * read: report bundles, logs), not from a mapping.
 */
package Z5;

import org.apache.commons.io.filefilter.CanReadFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class e_2 {
    /** CanReadFileFilter.CAN_READ. */
    public static final IOFileFilter d = CanReadFileFilter.CAN_READ;

    private e_2() {
    }
}

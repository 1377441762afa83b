/* Stand-in: the obfuscated name Z5.d_2 for org.apache.commons.io.filefilter.AndFileFilter (commons-io). */
package Z5;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;

public class d_2 extends AndFileFilter {
    public d_2(IOFileFilter first, IOFileFilter second) {
        super(first, second);
    }

    public d_2(IOFileFilter... filters) {
        super(filters);
    }
}

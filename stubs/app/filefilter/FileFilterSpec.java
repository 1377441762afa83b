/* Stand-in: the readable name app.filefilter.FileFilterSpec for the commons-io name filter Z5.n_2 (kind 1 = PrefixFileFilter, kind 2 = SuffixFileFilter), as a report filter. */
package app.filefilter;

import org.apache.commons.io.IOCase;

public class FileFilterSpec extends Z5.n_2 implements FileFilterCriteria {
    public FileFilterSpec(String name, IOCase ioCase, int kind) {
        super(name, ioCase, kind);
    }
}

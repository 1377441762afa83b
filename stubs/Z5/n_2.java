/*
 * Stand-in: the obfuscated name Z5.n_2, which R8 merged from org.apache.commons.io.filefilter.PrefixFileFilter
 * (kind 1) and SuffixFileFilter (kind 2) (commons-io): a name filter over the real one of that kind.
 */
package Z5;

import java.io.File;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;

public class n_2 extends AbstractFileFilter {
    private final IOFileFilter filter;

    public n_2(String name, IOCase ioCase, int kind) {
        this.filter = kind == 1 ? new PrefixFileFilter(name, ioCase) : new SuffixFileFilter(name, ioCase);
    }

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
}

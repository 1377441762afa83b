/* Stand-in: forwards the obfuscated name Z5.l to org.apache.commons.io.filefilter.FileFilterUtils (commons-io). */
package Z5;

import org.apache.commons.io.filefilter.IOFileFilter;

public final class l {
    private l() {
    }

    /** FileFilterUtils.and(filters): a filter that accepts what all of them accept. */
    public static d_2 a(IOFileFilter... filters) {
        return new d_2(filters);
    }

    /** FileFilterUtils.prefixFileFilter(prefix): names that start with prefix, case-sensitive. */
    public static n_2 b(String prefix) {
        return new n_2(prefix, V5.e_2.SENSITIVE, 1);
    }
}

/* Stand-in: the half-renamed name app.filters.FileFilterSpec for commons-io's WildcardFileFilter (file names matching any of the wildcards). */
package app.filters;

import org.apache.commons.io.filefilter.WildcardFileFilter;

public class FileFilterSpec extends WildcardFileFilter {
    public FileFilterSpec(String[] wildcards) {
        super(wildcards);
    }
}

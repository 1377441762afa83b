/* Stand-in: the readable name app.filefilter.FileFilterCriteria for org.apache.commons.io.filefilter.IOFileFilter (commons-io): the filter type the report collector takes. */
package app.filefilter;

import org.apache.commons.io.filefilter.IOFileFilter;

public interface FileFilterCriteria extends IOFileFilter {
}

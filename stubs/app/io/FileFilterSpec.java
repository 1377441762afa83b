/* Stand-in: the readable name app.io.FileFilterSpec for the commons-io name filter Z5.n_2 (kind 2 = suffix). */
package app.io;

import org.apache.commons.io.IOCase;

public class FileFilterSpec extends Z5.n_2 {
    public FileFilterSpec(String name, IOCase ioCase, int kind) {
        super(name, ioCase, kind);
    }
}

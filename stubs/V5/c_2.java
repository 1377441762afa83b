/* Stand-in: forwards the obfuscated name V5.c_2 to org.apache.commons.io.FileUtils (commons-io). */
package V5;

import java.io.File;
import java.io.IOException;
import org.apache.commons.io.FileUtils;

public final class c_2 {
    private c_2() {
    }

    /** FileUtils.cleanDirectory(directory). */
    public static void b(File directory) throws IOException {
        FileUtils.cleanDirectory(directory);
    }
}

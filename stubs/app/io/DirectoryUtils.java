/* Stand-in: forwards the readable name app.io.DirectoryUtils to org.apache.commons.io.FileUtils (commons-io). */
package app.io;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public final class DirectoryUtils {
    private DirectoryUtils() {
    }

    public static void copyDirectory(File srcDir, File destDir) throws IOException {
        FileUtils.copyDirectory(srcDir, destDir);
    }

    public static void deleteDirectory(File directory) throws IOException {
        FileUtils.deleteDirectory(directory);
    }
}

/* Stand-in: forwards the obfuscated name V5.h_2 to org.apache.commons.io.IOUtils (commons-io). */
package V5;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.apache.commons.io.IOUtils;

public final class h_2 {
    private h_2() {
    }

    /** IOUtils.closeQuietly(closeable). */
    public static void a(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }

    /** IOUtils.copy(input, output). */
    public static int b(InputStream input, OutputStream output) throws IOException {
        return IOUtils.copy(input, output);
    }
}

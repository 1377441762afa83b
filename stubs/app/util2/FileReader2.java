/* Stand-in: the half-renamed name app.util2.FileReader2 for org.apache.commons.io.IOUtils (commons-io): its stream-to-text read. */
package app.util2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

public final class FileReader2 {
    private FileReader2() {
    }

    public static String readText(InputStream input, Charset charset) throws IOException {
        return IOUtils.toString(input, charset);
    }
}

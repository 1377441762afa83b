/* Stand-in: forwards the obfuscated name A2.b (R8 merge target) to kotlin.io.ByteStreamsKt.copyTo (h). */
package A2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class b {
    private b() {
    }

    public static long h(InputStream in, OutputStream out, int bufferSize) throws IOException {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, bufferSize);
    }
}

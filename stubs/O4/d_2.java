// Stand-in: forwards the obfuscated name O4.d_2 to kotlin.io.FilesKt (kotlin-stdlib).
package O4;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class d_2 {
    private d_2() {
    }

    public static byte[] v(File file) {
        return FilesKt.readBytes(file);
    }

    public static void x(File file, byte[] bytes) {
        FilesKt.writeBytes(file, bytes);
    }

    /** writeText(file, text) with its default charset, UTF-8. */
    public static void y(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}

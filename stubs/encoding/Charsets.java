// Stand-in: the obfuscated encoding.Charsets for kotlin.text.Charsets (kotlin-stdlib): a = UTF_8.
package encoding;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }
}

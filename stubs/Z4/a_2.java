// Stand-in: forwards the obfuscated name Z4.a_2 to kotlin.text.Charsets (kotlin-stdlib): a = UTF_8.
package Z4;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;

    private a_2() {
    }
}

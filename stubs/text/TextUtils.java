/* Stand-in: forwards the half-renamed text.TextUtils to kotlin-stdlib's CharSequence?.isNullOrEmpty() (inlined by Kotlin). */
package text;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

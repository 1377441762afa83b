// Stand-in: the half-renamed text.StringUtils.isEmpty, android.text.TextUtils.isEmpty (platform).
package text;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }
}

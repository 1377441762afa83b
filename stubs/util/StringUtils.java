// Stand-in: the half-renamed util.StringUtils.isEmpty, android.text.TextUtils.isEmpty (platform).
package util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }
}

// Stand-in: forwards the obfuscated name Z4.d_2 to kotlin.text.StringsKt (kotlin-stdlib). Members
// with a mask are the default-argument forms (mask bits name the arguments left at their default).
package Z4;

import java.util.List;

import kotlin.text.StringsKt;

public final class d_2 {
    private d_2() {
    }

    /** contains(text, other, ignoreCase = false). */
    public static boolean F(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** drop(text, count). */
    public static String G(int count, String text) {
        return StringsKt.drop(text, count);
    }

    /** lastIndexOf(text, string, startIndex = lastIndex, ignoreCase = false). */
    public static int O(int mask, CharSequence text, String string) {
        return StringsKt.lastIndexOf(text, string, StringsKt.getLastIndex(text), false);
    }

    /** lines(text). */
    public static List<String> Q(CharSequence text) {
        return StringsKt.lines(text);
    }

    /** split(text, delimiters, ignoreCase = false, limit). */
    public static List<String> X(CharSequence text, String[] delimiters, int limit, int mask) {
        return StringsKt.split(text, delimiters, false, (mask & 4) != 0 ? 0 : limit);
    }

    /** trim(text). */
    public static CharSequence e0(CharSequence text) {
        return StringsKt.trim(text);
    }
}

// Stand-in: forwards the obfuscated name Z4.l to kotlin.text.StringsKt (kotlin-stdlib).
package Z4;

import kotlin.text.StringsKt;

public final class l {
    private l() {
    }

    /** replace(text, oldChar, newChar, ignoreCase = false). */
    public static String A(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    /** replace(text, oldValue, newValue, ignoreCase = false). */
    public static String B(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean D(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** endsWith(text, suffix, ignoreCase = false). */
    public static boolean w(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean x(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean y(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}

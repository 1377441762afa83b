// Stand-in: forwards the renamed name text.Strings to kotlin.text.StringsKt (kotlin-stdlib);
// replace is String.replace(oldValue, newValue) with ignoreCase left at false.
package text;

import kotlin.text.StringsKt;

public final class Strings {
    private Strings() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}

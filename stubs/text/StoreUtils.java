// Stand-in: forwards the half-renamed text.StoreUtils.indexOf (Kotlin's indexOf$default: the mask
// marks the defaulted arguments, whose default values the caller already passes) to
// kotlin.text.StringsKt.indexOf (kotlin-stdlib).
package text;

import kotlin.text.StringsKt;

public final class StoreUtils {
    private StoreUtils() {
    }

    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}

/*
 * Stand-in: the obfuscated name r.c_2 for CustomTabsIntent's API 24 helper (androidx.browser 1.5+, newer
 * than the 1.3.0 in the build): the language tag of the first adjusted default locale, or null.
 */
package r;

import android.os.LocaleList;

public final class c_2 {
    private c_2() {
    }

    public static String a() {
        LocaleList locales = LocaleList.getAdjustedDefault();
        return locales.size() > 0 ? locales.get(0).toLanguageTag() : null;
    }
}

/*
 * Reports whether the device runs API level 35 or higher, or a preview build of API 34 whose
 * codename sorts at or after VanillaIceCream. Final API 34 releases, whose codename is "REL", and
 * anything below 34 return false.
 */
package compat;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

public abstract class BuildCompat {
    public static final boolean isAtLeastVanillaIceCream() {
        int i = Build.VERSION.SDK_INT;
        if (i < 35) {
            if (i >= 34) {
                String str = Build.VERSION.CODENAME;
                Intrinsics.checkNotNullExpressionValue(str, "CODENAME");
                if ("REL".equals(str)) {
                    return false;
                }
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps the case mapping independent of the device language, so a
                // locale such as Turkish cannot change letters like i before the comparison.
                String upperCase = str.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                String upperCase2 = "VanillaIceCream".toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                // The comparison is lexicographic on uppercased codenames. "VANILLAICECREAM"
                // compared with itself gives 0 and returns true, while a codename that sorts
                // earlier returns false.
                if (upperCase.compareTo(upperCase2) >= 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    static {
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(30);
        }
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(31);
        }
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(33);
        }
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(1000000);
        }
    }
}

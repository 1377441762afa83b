/*
 * Stand-in for the obfuscated name K.b (androidx.core.os.BuildCompat.Extensions30Impl, core):
 * b = SdkExtensions.getExtensionVersion.
 */
package K;

import android.os.ext.SdkExtensions;

public final class b {
    private b() {
    }

    public static int b(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}

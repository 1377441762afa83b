package app.platform;

/**
 * The Android SDK level the code runs on, read once from android.os.Build.VERSION.SDK_INT; null
 * where that cannot be read (not on Android), which callers treat as a new release.
 */
public final class SdkVersionHolder {
    public static final Integer sdkVersion = readSdkVersion();

    private SdkVersionHolder() {
    }

    private static Integer readSdkVersion() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}

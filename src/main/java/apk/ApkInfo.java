package apk;

/**
 * An APK a policy allows: its package, signing certificate, file digest and version, and whether
 * the entry is usable.
 */
public abstract class ApkInfo {
    public abstract String getPackageName();

    public abstract String getSha256();

    public abstract String getSignature();

    public abstract boolean isValid();

    public abstract String getVersion();

    public abstract long getVersionCode();
}

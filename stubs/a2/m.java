/*
 * Stand-in: firebase-messaging's Metadata (Firebase, not served) under the obfuscated name a2.m:
 * the package versions a token request reports. a = Play services' version code (0 until looked
 * up), e = the app's version name (null until f() fills it), c(package) = its PackageInfo or null,
 * a() = the app's version code as text.
 */
package a2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class m {
    public int a;
    public Object e;
    private final Context context;

    public m(Context context) {
        this.context = context;
    }

    public PackageInfo c(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ex) {
            return null;
        }
    }

    public synchronized String a() {
        PackageInfo info = c(context.getPackageName());
        return info != null ? Integer.toString(info.versionCode) : null;
    }

    public synchronized void f() {
        PackageInfo info = c(context.getPackageName());
        if (info != null) {
            e = info.versionName;
        }
    }
}

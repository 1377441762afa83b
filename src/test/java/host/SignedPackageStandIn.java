package host;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Host stand-in: the Robolectric package manager installs the app without a signing certificate;
 * an installed app always has one, so a package asked for with GET_SIGNATURES gets a test
 * certificate when it has none.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class SignedPackageStandIn extends ShadowApplicationPackageManager {
    static final Signature TEST_CERTIFICATE = new Signature("3082010a0282010100c0ffee");

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
            info.signatures = new Signature[]{TEST_CERTIFICATE};
        }
        return info;
    }
}

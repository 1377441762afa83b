// Robolectric host stand-in: gives the app's package the signing certificate a device's package manager has.
package host;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowSigningInfo;

/**
 * Host stand-in: the Robolectric package manager installs the app without a signing certificate;
 * an installed app always has one, so a package asked for with GET_SIGNATURES or
 * GET_SIGNING_CERTIFICATES gets a test certificate when it has none.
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
        if ((flags & PackageManager.GET_SIGNING_CERTIFICATES) != 0 && info.signingInfo == null) {
            info.signingInfo = new SigningInfo();
            ShadowSigningInfo signingInfo = Shadow.extract(info.signingInfo);
            signingInfo.setSignatures(new Signature[]{TEST_CERTIFICATE});
        }
        return info;
    }
}

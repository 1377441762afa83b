/* Stand-in: the half-renamed name browser.BrowserInfo for AppAuth's BrowserDescriptor (a browser found for the sign-in page, with or without Custom Tabs). */
package browser;

import android.content.pm.PackageInfo;

import net.openid.appauth.browser.BrowserDescriptor;

public class BrowserInfo extends BrowserDescriptor {
    /** The descriptor's useCustomTab, under the name the sign-in code reads. */
    public final boolean usesCustomTab;

    public BrowserInfo(PackageInfo packageInfo, boolean usesCustomTab) {
        super(packageInfo, usesCustomTab);
        this.usesCustomTab = usesCustomTab;
    }
}

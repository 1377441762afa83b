/* Stand-in: the half-renamed name browser.Browsers for AppAuth's BrowserSelector constants (its BROWSER_INTENT is package-private there; this is the same query: VIEW of an http URI). */
package browser;

import android.content.Intent;
import android.net.Uri;

public final class Browsers {
    public static final Intent BROWSER_INTENT =
            new Intent("android.intent.action.VIEW", Uri.fromParts("http", "", null));

    private Browsers() {
    }
}

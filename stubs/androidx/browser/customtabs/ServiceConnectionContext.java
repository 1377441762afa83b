/* Stand-in: hands a Context to androidx.browser's CustomTabsServiceConnection (what CustomTabsClient.bindCustomTabsService does before binding; the setter is package-private in the library). */
package androidx.browser.customtabs;

import android.content.Context;

public final class ServiceConnectionContext {
    private ServiceConnectionContext() {
    }

    public static void set(CustomTabsServiceConnection connection, Context applicationContext) {
        connection.setApplicationContext(applicationContext);
    }
}

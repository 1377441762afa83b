package browser;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.ServiceConnectionContext;

import cache.CacheStore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The connection to a browser's Custom Tabs service for the sign-in page. The binder sets
 * {@code context} (the application context) before binding; on connection the client is warmed
 * up and kept in the store, and the store's latch is counted down so the sign-in intent stops
 * waiting for it.
 */
public final class TabsServiceConnection implements ServiceConnection {
    public final CacheStore store;
    public Context context;

    private final CustomTabsServiceConnection tabs = new CustomTabsServiceConnection() {
        @Override
        public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
            client.warmup(0L);
            ((AtomicReference) store.client).set(client);
            ((CountDownLatch) store.bindLatch).countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ((AtomicReference) store.client).set(null);
        }
    };

    public TabsServiceConnection(CacheStore store) {
        this.store = store;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ServiceConnectionContext.set(tabs, context);
        tabs.onServiceConnected(name, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        tabs.onServiceDisconnected(name);
    }
}

/*
 * Stand-in: an Rx broadcast source (not served) under the obfuscated name Y0.b: a(context, filter)
 * is an Observable of the Intents broadcast for the filter, with a receiver registered on subscribe
 * and unregistered on dispose.
 */
package Y0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;

public final class b {
    private b() {
    }

    public static Observable<Intent> a(Context context, IntentFilter filter) {
        return Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    emitter.onNext(intent);
                }
            };
            context.registerReceiver(receiver, filter);
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });
    }
}

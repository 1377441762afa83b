package Y0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Broadcasts as an Rx stream: subscribing registers a receiver for the filter, each broadcast is
 * emitted as its Intent, and disposing unregisters the receiver.
 */
public final class b {
    private b() {
    }

    public static Observable<Intent> a(Context context, IntentFilter filter) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return Observable.create((ObservableEmitter<Intent> emitter) -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    emitter.onNext(intent);
                }
            };
            appContext.registerReceiver(receiver, filter);
            emitter.setCancellable(() -> appContext.unregisterReceiver(receiver));
        });
    }
}

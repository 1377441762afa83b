package app.callbacks;

import android.content.Context;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.axml.NetworkMonitor;

/**
 * The screen-off network monitor's steps bound to a context (ScreenReceiver). Kind 3 maps each
 * tick to whether the tunnel's route is in place; kind 1 takes the monitor's result and publishes
 * the network state read now on NetworkMonitor.lock, as a connectivity broadcast does.
 */
public final class ContextCallback implements Function, Consumer {
    public final Context context;
    public final int kind;

    public ContextCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object apply(Object tick) {
        switch (kind) {
            case 3:
            default:
                return Boolean.valueOf(NetworkMonitor.checkTunRoute(context, true));
        }
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 1:
            default:
                NetworkMonitor.lock.accept(new NetworkMonitor(context));
        }
    }
}

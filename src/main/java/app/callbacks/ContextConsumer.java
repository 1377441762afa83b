package app.callbacks;

import android.content.Context;

import io.reactivex.functions.Consumer;

import app.axml.NetworkMonitor;

/**
 * Consumer bound to a context. Kind 2 takes a connectivity broadcast and publishes the network
 * state read now on NetworkMonitor.lock.
 */
public final class ContextConsumer implements Consumer {
    public final Context context;
    public final int kind;

    public ContextConsumer(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            default:
                NetworkMonitor.lock.accept(new NetworkMonitor(context));
        }
    }
}

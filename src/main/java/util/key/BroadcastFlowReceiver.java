package util.key;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlinx.coroutines.channels.ProducerScope;

import app.version.library.AppHolder;

/** The receiver of a receiver flow: each broadcast it gets is sent into the flow. */
public final class BroadcastFlowReceiver extends BroadcastReceiver {
    public final AppHolder source;
    public final ProducerScope<Intent> scope;

    @SuppressWarnings("unchecked")
    public BroadcastFlowReceiver(AppHolder source, ProducerScope scope) {
        this.source = source;
        this.scope = scope;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        scope.getChannel().offer(intent);
    }
}

package unregister;

import android.content.BroadcastReceiver;
import android.content.Context;

import broadcast.ReceiverRegistration;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.version.library.AppHolder;

/** Unregisters the receiver of a receiver flow from the context that registered it. */
public final class ReceiverUnregisterAction implements Function0<Unit> {
    public final AppHolder source;
    public final BroadcastReceiver receiver;

    public ReceiverUnregisterAction(AppHolder source, BroadcastReceiver receiver) {
        this.source = source;
        this.receiver = receiver;
    }

    @Override
    public Unit invoke() {
        ReceiverRegistration registration = (ReceiverRegistration) source.value;
        ((Context) registration.context).unregisterReceiver(receiver);
        return Unit.INSTANCE;
    }
}

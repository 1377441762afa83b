package app.ui.interrupt;

import kotlin.jvm.functions.Function0;

import ru.meldator.vipnetandroidclient.ui.roc.v2.interrupt.InterruptFragment;

import kotlin.jvm.internal.Lambda;

/**
 * A lazy getter of the host activity's view model parts, for the shared RocViewModel: kind 0 the
 * store, 1 the creation extras and any other value the factory. The activity is re-read on every
 * call.
 */
public final class InterruptArgumentGetter extends Lambda implements Function0 {
    public final int kind;
    public final InterruptFragment fragment;

    public InterruptArgumentGetter(InterruptFragment interruptFragment, int i2) {
        super(0);
        this.kind = i2;
        this.fragment = interruptFragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.V().i();
            case 1:
                return this.fragment.V().h();
            default:
                return this.fragment.V().g();
        }
    }
}

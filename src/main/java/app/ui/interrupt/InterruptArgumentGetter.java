package app.ui.interrupt;

import kotlin.jvm.functions.Function0;

import ru.meldator.vipnetandroidclient.ui.roc.v2.interrupt.InterruptFragment;

import kotlin.jvm.internal.Lambda;

/**
 * This is a lazy getter for one navigation argument. Kind 0 yields the first, 1 the second and any
 * other value the third. Arguments are re-read on every call.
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
                return this.fragment.getArguments().getFirstArg();
            case 1:
                return this.fragment.getArguments().getSecondArg();
            default:
                return this.fragment.getArguments().getThirdArg();
        }
    }
}

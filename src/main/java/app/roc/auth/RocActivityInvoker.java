/*
 * Adapts a RocActivity to a Kotlin no-argument function. The index given at construction fixes
 * which of the activity's accessors each invoke call reads.
 */
package app.roc.auth;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.roc.v2.RocActivity;

// Calls one of three no-argument accessors of the activity, chosen by index.
public final class RocActivityInvoker extends Lambda implements Function0 {
    public final int index;
    public final RocActivity activity;

    public RocActivityInvoker(RocActivity rocActivity, int i) {
        super(0);
        this.index = i;
        this.activity = rocActivity;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls g and 1 calls i. Any other value, negative included, falls to h.
        switch (this.index) {
            case 0:
                return this.activity.g();
            case 1:
                return this.activity.i();
            default:
                return this.activity.h();
        }
    }
}

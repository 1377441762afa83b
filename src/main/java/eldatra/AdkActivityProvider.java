/*
 * Function0 that, by the index fixed at construction, returns the result of one no-argument
 * AdkActivity call: 0 calls g(), 1 calls i(), and any other index calls h().
 */
package eldatra;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.awp.AdkActivity;

public final class AdkActivityProvider extends Lambda implements Function0 {
    public final int index;
    public final AdkActivity activity;

    public AdkActivityProvider(AdkActivity activity, int index) {
        // Arity 0 matches Function0.
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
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

package viewclick;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import c4.r_2;

/**
 * Sends each click to the observer as a Unit event.
 */
public final class ViewClickListener extends d4.a_2 implements View.OnClickListener {
    public final r_2 observer;
    public final View view;

    public ViewClickListener(View view, r_2 observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.view = view;
        this.observer = observer;
    }

    @Override
    public final void a() {
        // Detaches from the view, so later clicks never reach the observer.
        this.view.setOnClickListener(null);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // Once b_2 is set, clicks are dropped.
        if (b_2.get()) {
            return;
        }
        this.observer.onNext(Unit.INSTANCE);
    }
}

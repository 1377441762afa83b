/*
 * Forwards each click on a view to an RxJava Observer as Unit.INSTANCE, and a() detaches it by
 * clearing the view's click listener.
 */
package viewclick;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import io.reactivex.Observer;

public final class ViewClickListener extends d4.a_2 implements View.OnClickListener {
    public final Observer observer;
    public final View view;

    public ViewClickListener(View view, Observer observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.view = view;
        this.observer = observer;
    }

    @Override
    public final void a() {
        // Clears whatever click listener the view holds, not only this one.
        this.view.setOnClickListener(null);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // While b_2.get() is true, clicks are dropped and the observer receives nothing.
        if (b_2.get()) {
            return;
        }
        this.observer.onNext(Unit.INSTANCE);
    }
}

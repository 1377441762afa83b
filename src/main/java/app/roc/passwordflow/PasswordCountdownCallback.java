/*
 * Callbacks for the password screen's countdown subscription, selected by classId. 0 only logs
 * that the subscription started. Any other value takes a remaining-seconds tick and posts it to
 * the fragment's UI thread.
 */
package app.roc.passwordflow;

import android.app.Activity;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.TickRunnable;

import ru.meldator.vipnetandroidclient.ui.roc.v2.password.PasswordFragment;

public final class PasswordCountdownCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int classId;
    public final PasswordFragment fragment;

    public PasswordCountdownCallback(PasswordFragment passwordFragment, int i) {
        super(1);
        this.classId = i;
        this.fragment = passwordFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.classId) {
            case 0:
                Disposable disposable = (Disposable) obj;
                this.fragment.logger.debug("Subscribe countdownTick");
                return Unit.INSTANCE;
            default:
                Integer integer = (Integer) obj;
                // A null tick fails here with an exception before the value is unboxed.
                Intrinsics.checkNotNull(integer);
                int intValue = integer;
                PasswordFragment passwordFragment = this.fragment;
                // getActivity returns null when the fragment has no activity. In that case the
                // tick is dropped instead of posted.
                Activity activity = passwordFragment.getActivity();
                if (activity != null) {
                    // The runnable is built with the captured int, so the UI thread sees this
                    // tick's value even if later ticks arrive first.
                    activity.runOnUiThread(new TickRunnable(passwordFragment, intValue, 1));
                }
                return Unit.INSTANCE;
        }
    }
}

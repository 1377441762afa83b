/*
 * Routes raw touches on the about screen into two hidden gesture counters that are built once from
 * the same fragment and keep their counts between touches. A third-pointer-down event feeds the
 * status code counter, the other tested first-pointer action feeds the version tap counter, and
 * every other event is ignored.
 */
package app.ui3;

import android.view.MotionEvent;
import android.view.View;

import R4.Intrinsics;

public final class AboutTouchListener implements View.OnTouchListener {
    public final StatusCodeClickCounter statusCodeClickCounter;
    public final VersionTapCounter versionTapCounter;

    public AboutTouchListener(final AboutFragment aboutFragment) {
        this.statusCodeClickCounter = new StatusCodeClickCounter(aboutFragment);
        this.versionTapCounter = new VersionTapCounter(aboutFragment);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        Intrinsics.f(view, "view");
        Intrinsics.f(motionEvent, "motionEvent");
        final int action = motionEvent.getAction();
        final int actionIndex = motionEvent.getActionIndex();
        // 517: a third pointer going down
        if (action == 517) {
            this.statusCodeClickCounter.registerClick();
        }
        else if (action == 0 && actionIndex == 0) {
            this.versionTapCounter.registerClick();
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling after the counters have seen it.
        return false;
    }
}

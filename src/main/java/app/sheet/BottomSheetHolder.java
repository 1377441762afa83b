package app.sheet;

import android.view.View;

import app.dispatch.DispatchRunnable;

/**
 * Settles a bottom sheet to targetState frame by frame: a DispatchRunnable of kind 8 is posted on
 * the sheet's view while the drag helper keeps settling; runnablePosted tells whether one waits.
 */
public final class BottomSheetHolder {
    public final Object behavior;
    public final View view;
    public int targetState;
    public boolean runnablePosted;
    private final Runnable runnable = new DispatchRunnable(8, this);

    public BottomSheetHolder(Object behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void continueSettlingToState(int state) {
        this.targetState = state;
        if (!runnablePosted) {
            view.postOnAnimation(runnable);
            runnablePosted = true;
        }
    }
}

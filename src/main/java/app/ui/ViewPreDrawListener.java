package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A pre-draw listener on a view; kind picks the body. Kind 1 (a notice snackbar without an action,
 * NoticeCallback) runs once before the view's next draw: it takes itself off the view's tree
 * observer and lets the draw go ahead.
 */
public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final View view;

    public ViewPreDrawListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = this.view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        return true;
    }
}

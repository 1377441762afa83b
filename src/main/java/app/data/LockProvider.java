package app.data;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard of a lock screen's input field: shown for the field once it has focus (posted
 * by the screen with DispatchRunnable kind 22, which calls manager.showSoftInput) and hidden again
 * when the screen leaves the foreground.
 */
public final class LockProvider {
    public final Activity activity;
    public final InputMethodManager manager;

    public LockProvider(Activity activity) {
        this.activity = activity;
        this.manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard from the window's focused view, if any. */
    public final void hideKeyboard() {
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow().getDecorView();
        }
        manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    /** Drops a pending show of the keyboard: the keyboard is hidden. */
    public final void cancel() {
        hideKeyboard();
    }
}

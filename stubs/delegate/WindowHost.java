// Stand-in: the obfuscated delegate.WindowHost for the state of appcompat's window delegate
// (AppCompatDelegateImpl, appcompat) that its action-mode wrapper reads: the window, the sub-decor,
// the action mode with its bar view, popup and fade animator.
package delegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;

import views.PropertyAnimator;

public class WindowHost {
    public Window window;
    public ViewGroup subDecor;
    public ActionMode actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public PropertyAnimator fadeAnimator;

    /** The action mode has finished (AppCompatCallback.onSupportActionModeFinished). */
    public void onActionModeFinished() {
    }
}

package delegate;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.installer.DataHolder;
import delegate.WindowHost;

/**
 * Listeners of the action mode bar, by kind. Kind 2: when the bar has faded out it is hidden, its
 * popup dismissed (or the insets of its parent asked again), the fade dropped, and the insets of
 * the sub-decor asked again.
 */
public final class PreferenceStore extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public PreferenceStore(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View view) {
        if (kind != 2) {
            return;
        }
        WindowHost host = (WindowHost) ((DataHolder) owner).secondary;
        host.actionModeView.setVisibility(View.GONE);
        if (host.actionModePopup != null) {
            host.actionModePopup.dismiss();
        } else {
            ViewParent parent = host.actionModeView.getParent();
            if (parent instanceof View) {
                ViewCompat.requestApplyInsets((View) parent);
            }
        }
        if (host.fadeAnimator != null) {
            host.fadeAnimator.setListener(null);
        }
        host.fadeAnimator = null;
        ViewCompat.requestApplyInsets(host.subDecor);
    }
}

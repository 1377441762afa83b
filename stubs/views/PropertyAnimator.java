// Stand-in: the obfuscated views.PropertyAnimator for androidx.core's ViewPropertyAnimatorCompat
// (core; final there, so it wraps one).
package views;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public final class PropertyAnimator {
    public final ViewPropertyAnimatorCompat animator;

    public PropertyAnimator(ViewPropertyAnimatorCompat animator) {
        this.animator = animator;
    }

    public PropertyAnimator alpha(float value) {
        animator.alpha(value);
        return this;
    }

    public PropertyAnimator setListener(ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
        return this;
    }

    public void cancel() {
        animator.cancel();
    }
}

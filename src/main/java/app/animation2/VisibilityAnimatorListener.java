/*
 * Swaps visibility between two views around an animation. For a showing animation, view appears at
 * the start while interpolator gets zero alpha and is hidden. For a hiding animation, view is
 * hidden at the end while interpolator gets full alpha and is shown.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean visible;
    public final View view;
    public final View interpolator;

    public VisibilityAnimatorListener(boolean visible, View view, View interpolator) {
        this.visible = visible;
        this.view = view;
        this.interpolator = interpolator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Hiding waits until the end so that view stays visible while it animates out.
        if (!this.visible) {
            this.view.setVisibility(View.INVISIBLE);
            this.interpolator.setAlpha(1.0F);
            this.interpolator.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (this.visible) {
            this.view.setVisibility(0);
            this.interpolator.setAlpha(0.0F);
            this.interpolator.setVisibility(View.INVISIBLE);
        }

    }
}

package app.scrollbar;

import android.animation.ValueAnimator;

/**
 * The fade of a scroll bar: animator drives its alpha; animationState is 0 hidden, 1 showing,
 * 2 shown, 3 fading out.
 */
public final class AnimatorHolder {
    public int animationState;
    public final ValueAnimator animator;

    public AnimatorHolder(ValueAnimator animator) {
        this.animator = animator;
    }
}

/*
 * Static helpers that read an animator's total duration and seek an animator set to a given play
 * time.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

public abstract class AnimatorUtils {
    public static long getTotalDuration(Animator animator) {
        return animator.getTotalDuration();
    }

    /**
     * Throws ClassCastException unless the animator is an AnimatorSet.
     */
    public static void setPlayTime(Animator animator, long playTime) {
        ((AnimatorSet) animator).setCurrentPlayTime(playTime);
    }
}

/*
 * Handles two kinds of animation, chosen by constructor. For a transition, the animator is added
 * to its current-animator list on start and removed on end from both that list and the
 * running-animator map. For insets, the end sets the insets animation's fraction to 1 and
 * dispatches the end to the view.
 */
package app.animation;

import collection.CompactMap;
import compat.InsetsAnimationDispatcher;
import compat.InsetsAnimationHolder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class SwitchAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * Meaning depends on kind: the running-animator map for kind 0, the insets animation holder
     * for kind 1.
     */
    public final Object source;
    public final Object target;

    public SwitchAnimatorListener(InsetsAnimationHolder insetsAnimation, View view) {
        this.kind = 1;
        this.source = insetsAnimation;
        this.target = view;
    }

    public SwitchAnimatorListener(PreferenceStore transition, CompactMap runningAnimators) {
        this.kind = 0;
        this.target = transition;
        this.source = runningAnimators;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((CompactMap) this.source).remove(animator);
                ((PreferenceStore) this.target).currentAnimators.remove(animator);
                break;
            default:
                ((InsetsAnimationHolder) this.source).animation.setFraction(1.0f);
                InsetsAnimationDispatcher.dispatchEnd((View) this.target);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                ((PreferenceStore) this.target).currentAnimators.add(animator);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}

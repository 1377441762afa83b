/*
 * Keeps a view rendering cheaply while it animates and leaves it fully opaque afterwards. On
 * animator start it may switch the view to a hardware layer, and the end handler undoes only that
 * change. Forward ends and cancels reset the transition alpha to 1. As a transition listener, it
 * only stores the view's alpha in a tag at prepare and clears the tag at cleanup.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import events.NetworkConnectivityEvents;

public final class LayerTransitionListener extends AnimatorListenerAdapter implements TransitionListener {
    /**
     * True only if onAnimationStart itself set the hardware layer, so a layer set elsewhere is
     * left alone.
     */
    public boolean layerChanged = false;
    public final View view;

    @Override // app.animation.TransitionListener
    public final void onTransitionPause(PreferenceStore transition) {
    }

    @Override // app.animation.TransitionListener
    public final void onTransitionResume(PreferenceStore transition) {
    }

    @Override // app.animation.TransitionListener
    public final void onTransitionStart(PreferenceStore transition) {
    }

    public LayerTransitionListener(View view) {
        this.view = view;
    }

    @Override // app.animation.TransitionListener
    public final void onTransitionPrepare() {
        // Saves the current alpha of a visible view (0 otherwise) as a view tag.
        this.view.setTag(2131297313, Float.valueOf(this.view.getVisibility() == 0 ? ParseSession.connectivityEvents.getTransitionAlpha(this.view) : 0.0f));
    }

    @Override // app.animation.TransitionListener
    public final void onTransitionCleanup() {
        this.view.setTag(2131297313, null);
    }

    @Override // app.animation.TransitionListener
    public final void onTransitionEnd(PreferenceStore transition) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Layer type 0 is none and 2 is hardware; a layer is added only for views with overlapping
        // content that have no layer yet.
        if (this.view.hasOverlappingRendering() && this.view.getLayerType() == 0) {
            this.layerChanged = true;
            this.view.setLayerType(2, null);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        onAnimationEnd(animator, false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        if (this.layerChanged) {
            this.view.setLayerType(0, null);
        }
        // Only a forward end sets alpha back to 1; a reversed end leaves the alpha the animation
        // reached.
        if (!isReverse) {
            NetworkConnectivityEvents connectivityEvents = ParseSession.connectivityEvents;
            View view = this.view;
            connectivityEvents.setTransitionAlpha(view, 1.0f);
            connectivityEvents.getClass();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Cancel restores full alpha; the layer is restored by the end callback Android sends
        // after a cancel.
        ParseSession.connectivityEvents.setTransitionAlpha(this.view, 1.0f);
    }
}

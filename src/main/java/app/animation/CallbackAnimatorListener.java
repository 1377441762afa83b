/*
 * One listener class serves many unrelated animations: the kind chosen at construction picks which
 * branch of each callback runs, and target holds the object that branch casts and updates. Each
 * kind expects a target of one specific type, so a mismatched pair fails with ClassCastException
 * on the first callback that kind handles. Most kinds act only on end, clearing the target's
 * record of a running animation or settling its final state. Kinds 1, 2 and 6 also react on start,
 * and only kinds 2 and 5 react on cancel.
 */
package app.animation;

import compat.ViewAnimatorCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import checkbox.IconAnimationCallback;
import checkbox.StateCheckBox;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import drawable.AnimatedIconDrawable;
import fab.FabAnimationHelper;
import indicator.LoopingAnimationDelegate;
import slider.ValueAnimationHolder;
import swipe.SlideOffsetController;

import java.lang.ref.Reference;
import java.util.ArrayList;

/* Animator listener whose reaction depends on the kind given at construction. */
public final class CallbackAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Selects the branch; any kind outside 0 to 10 reaches the default branch of onAnimationEnd,
     * which treats target as an ExpandableTransformationBehavior.
     */
    public final int kind;
    public final Object target;

    public CallbackAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public CallbackAnimatorListener(ViewAnimatorCallback callback, View view) {
        // Fixes kind 2, so start, end and cancel are all forwarded to the callback.
        this.kind = 2;
        this.target = callback;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Kinds without a case fall through to the adapter's empty cancel handler. Android calls
        // onAnimationEnd after a cancel, so those kinds still get their end handling.
        switch (this.kind) {
            case 2:
                ((ViewAnimatorCallback) this.target).onCancel();
                return;
            // Same reset as on end, so a cancelled animation clears the layout's fields before the
            // end callback also runs.
            case 5:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.x = null;
                actionBarOverlayLayout.k = false;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((PreferenceStore) this.target).end();
                // Detaches itself, so a reused animator does not call end on the store again.
                animator.removeListener(this);
                return;
            case 1:
                AnimatedIconDrawable iconDrawable = (AnimatedIconDrawable) this.target;
                // Iterates over a copy, so callbacks added or removed during the loop do not
                // disturb it. When several callbacks carry a tint, each is applied in turn and the
                // last one stays.
                ArrayList arrayList = new ArrayList(iconDrawable.animationCallbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ColorStateList colorStateList = ((IconAnimationCallback) arrayList.get(i)).checkBox.buttonIconTint;
                    if (colorStateList != null) {
                        iconDrawable.setTintList(colorStateList);
                    }
                }
                return;
            case 2:
                ((ViewAnimatorCallback) this.target).onEnd();
                return;
            case 3:
                HideBottomViewOnScrollBehavior<?> hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior<?>) this.target;
                hideBottomViewOnScrollBehavior.h = null;
                return;
            case 4:
                BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior<?>) this.target;
                bottomSheetBehavior.K(5);
                Reference<?> reference = bottomSheetBehavior.U_3;
                // Requests layout only while the reference still holds a view.
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.U_3.get()).requestLayout();
                    return;
                }
                return;
            case 5:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.x = null;
                actionBarOverlayLayout.k = false;
                return;
            case 6:
                FabAnimationHelper fabHelper = (FabAnimationHelper) this.target;
                // Returns to state 0 with no current animator, undoing what onAnimationStart set
                // for kind 6.
                fabHelper.animState = 0;
                fabHelper.currentAnimator = null;
                return;
            case 7:
                ValueAnimationHolder animationHolder = (ValueAnimationHolder) this.target;
                ValueAnimator valueAnimator = (ValueAnimator) animationHolder.runningAnimator;
                // Clears the field only if it still points to this animator; if a newer animator
                // replaced it meanwhile, that one is kept.
                if (valueAnimator == animator) {
                    animationHolder.runningAnimator = null;
                    return;
                }
                return;
            case 8:
                SlideOffsetController slideController = (SlideOffsetController) this.target;
                slideController.view.setTranslationY(0.0f);
                slideController.setOffset(0.0f);
                return;
            case 9:
                SideSheetBehavior<?> sideSheetBehavior = (SideSheetBehavior<?>) this.target;
                sideSheetBehavior.w(5);
                Reference<?> reference2 = sideSheetBehavior.p;
                if (reference2 != null && reference2.get() != null) {
                    ((View) sideSheetBehavior.p.get()).requestLayout();
                    return;
                }
                return;
            case 10:
                LoopingAnimationDelegate animationDelegate = (LoopingAnimationDelegate) this.target;
                // Resetting progress and restarting on each end makes the animation repeat every
                // time it ends.
                animationDelegate.resetProgress();
                animationDelegate.animator.start();
                return;
            default:
                ((ExpandableTransformationBehavior) this.target).b_2 = null;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            // On start the icon takes the colour its checkbox's tint gives for the checkbox's
            // current state, or the tint's default colour when that state has no entry. On end,
            // case 1 sets the whole tint list instead.
            case 1:
                AnimatedIconDrawable iconDrawable = (AnimatedIconDrawable) this.target;
                ArrayList arrayList = new ArrayList(iconDrawable.animationCallbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    StateCheckBox checkBox = ((IconAnimationCallback) arrayList.get(i)).checkBox;
                    ColorStateList colorStateList = checkBox.buttonIconTint;
                    if (colorStateList != null) {
                        iconDrawable.setTint(colorStateList.getColorForState(checkBox.currentState, colorStateList.getDefaultColor()));
                    }
                }
                return;
            case 2:
                ((ViewAnimatorCallback) this.target).onStart();
                return;
            case 6:
                FabAnimationHelper fabHelper = (FabAnimationHelper) this.target;
                // Visibility 0 is View.VISIBLE, so the view is shown before the animation runs.
                // State 2 and the animator are then recorded until the end handler clears them.
                fabHelper.view.setVisibilityInternal(0, false);
                fabHelper.animState = 2;
                fabHelper.currentAnimator = animator;
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}

// Stand-in: the obfuscated views.ViewAnimations for androidx.core's ViewCompat animator
// registry (core): animate(view) gives the view's property animator.
package views;

import android.view.View;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public final class ViewAnimations {
    public static final WeakHashMap<View, PropertyAnimator> animators = new WeakHashMap<>();

    private ViewAnimations() {
    }

    public static PropertyAnimator animate(View view) {
        PropertyAnimator animator = animators.get(view);
        if (animator == null) {
            animator = new PropertyAnimator(ViewCompat.animate(view));
            animators.put(view, animator);
        }
        return animator;
    }
}

/*
 * Mutable record that bundles an animator with its view, window, name, set and transition, where
 * the transition starts as null.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionInfo {
    public Animator animator;
    public String name;
    public HostFragment transitionSet;
    public View view;
    public WindowId windowId;
    public PreferenceStore transition = null;
}

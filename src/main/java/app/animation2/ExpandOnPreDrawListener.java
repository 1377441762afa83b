/*
 * Runs once just before the next draw, then unregisters itself from the anchor's tree observer.
 * When the behavior's field a equals anchorId, it passes the target, the anchor and a value read
 * from the target to the behavior's v method.
 */
package app.animation2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View anchorView;
    public final int anchorId;
    public final ExpandableBehavior behavior;
    public final ExpandableWidget targetView;

    public ExpandOnPreDrawListener(ExpandableBehavior behavior, View anchorView, int anchorId, ExpandableWidget targetView) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.anchorId = anchorId;
        this.targetView = targetView;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing the listener first makes it act only on this one pre-draw pass.
        this.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.a == this.anchorId) {
            // targetView must be a FloatingActionButton, because it is cast both to View and to
            // that class here.
            this.behavior.v((View) this.targetView, this.anchorView, ((FloatingActionButton)this.targetView).p.a, false);
        }

        return false;
    }
}

/*
 * Watches the activity's decor view for an added SplashScreenView child and ignores every other
 * child. When one appears, it computes system window insets on the splash's root view, starting
 * from empty insets and a rectangle that spans the full int range. It then removes itself from the
 * decor view, so each registration fires for at most one splash view. Removals are not handled.
 */
package app.ui.splash;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.window.SplashScreenView;

import k.i;

import kotlin.jvm.internal.Intrinsics;

public final class SplashHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final i activity;
    public final SplashScreenController splashController;

    public SplashHierarchyListener(SplashScreenController splashScreenController, i activity) {
        this.splashController = splashScreenController;
        this.activity = activity;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        if (view2 instanceof SplashScreenView) {
            SplashScreenView splashScreenView = (SplashScreenView) view2;
            this.splashController.getClass();
            // This null check covers the cast child, which the instanceof test has already shown
            // is non-null.
            Intrinsics.checkNotNullParameter(splashScreenView, "child");
            WindowInsets insets = new WindowInsets.Builder().build();
            Intrinsics.checkNotNullExpressionValue(insets, "Builder().build()");
            // The bounds cover every int coordinate, so the inset calculation is not clipped to
            // any region.
            Rect rect = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
            if (insets == splashScreenView.getRootView().computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty();
            }
            ((ViewGroup) this.activity.getWindow().getDecorView()).setOnHierarchyChangeListener(null);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
    }
}

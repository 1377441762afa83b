/*
 * Ties splash-screen handling to an activity passed to the AppHolder base with kind 11.
 * applyThemeAttributes reads the activity's theme, applies it through applyDialogTheme, and then
 * installs the hierarchy listener on the decor view. That listener removes itself once a splash
 * view has been added.
 */
package app.ui.splash;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;

import app.version.library.AppHolder;

import k.i;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registers SplashHierarchyListener on the decor view when applyThemeAttributes() runs. Each call reuses the
 * single listener created in the constructor.
 */
public final class SplashScreenController extends AppHolder {
    public final SplashHierarchyListener hierarchyListener;

    @Override
    public final void applyThemeAttributes() {
        // value is the activity handed to the superclass constructor.
        i activity = (i) this.value;
        Resources.Theme theme = activity.getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "activity.theme");
        applyDialogTheme(theme, new TypedValue());
        ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(this.hierarchyListener);
    }

    public SplashScreenController(i activity) {
        super(11, activity);
        // The listener keeps this controller and the same activity, and it needs the activity to
        // unregister itself from the decor view.
        this.hierarchyListener = new SplashHierarchyListener(this, activity);
    }
}

/*
 * Stand-in: the half-renamed name app.util.ViewFinder for androidx.viewbinding.ViewBindings
 * (viewbinding, not served; see stubs/androidx/viewbinding/ViewBindings): findChildViewById.
 */
package app.util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}

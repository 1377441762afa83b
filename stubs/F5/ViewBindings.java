/* Stand-in: the half-renamed F5.ViewBindings, androidx.viewbinding.ViewBindings (not served). */
package F5;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static View findChildViewById(View rootView, int id) {
        return a_2.i(rootView, id);
    }
}

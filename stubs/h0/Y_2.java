/*
 * Stand-in: the obfuscated name h0.Y_2 for androidx.fragment.app.FragmentStateManager (fragment;
 * package-private in the library), with the members the app's inlined fragment-store and pager
 * code reads: c = the fragment it manages, o() = saveState (the fragment's saved state bundle).
 */
package h0;

import android.os.Bundle;

public class Y_2 {
    public y_2 c;

    public Y_2(y_2 fragment) {
        this.c = fragment;
    }

    public Bundle o() {
        Bundle state = new Bundle();
        c.onSaveInstanceState(state);
        return state;
    }
}

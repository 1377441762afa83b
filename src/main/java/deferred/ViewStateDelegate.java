package deferred;

import android.os.Bundle;

import app.ui.deferred.StateDelegate;

/**
 * A persistent view state kept in a state bundle, under the name the host list uses; see
 * StateDelegate.
 */
public class ViewStateDelegate extends StateDelegate {
    public ViewStateDelegate(Bundle state) {
        super(state);
    }
}

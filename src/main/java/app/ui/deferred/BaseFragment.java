package app.ui.deferred;

import android.os.Bundle;

import deferred.DeferredFragment;

/**
 * The deferred fragment under the name the debug and DNS list screens use, with their names for
 * the state bundle (b0) and for an int property.
 */
public class BaseFragment extends DeferredFragment {
    public final Bundle b0 = savedState;

    public final PersistentValue<Integer> persistentInt(int defaultValue) {
        return persistentValue(defaultValue);
    }
}

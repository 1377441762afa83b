package app.ui.deferred;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * A persistent view state (such as a list's scroll position) kept in a state bundle; null while
 * none is stored.
 */
public class StateDelegate extends PersistentValue<Parcelable> {
    public StateDelegate(Bundle state) {
        super(state);
    }
}

package deferred;

import android.os.Bundle;

import app.ui.deferred.PersistentValue;

/**
 * Fragment whose persistent properties live in one state bundle: it is saved with the instance
 * state under "_state" and copied back before creation goes on, so the values survive the
 * fragment being re-created.
 */
public class DeferredFragment extends h0.y_2 {
    public final Bundle savedState = new Bundle();

    /** The same bundle, under the name the password screens use. */
    public final Bundle nothingPopups = savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate, so the properties read restored values from then on.
        if (savedInstanceState != null) {
            Bundle state = savedInstanceState.getBundle("_state");
            if (state != null) {
                savedState.putAll(state);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("_state", savedState);
    }

    /** A property kept in the state bundle, starting at defaultValue. */
    public final <T> PersistentValue<T> persistentValue(T defaultValue) {
        return new PersistentValue<>(savedState, defaultValue);
    }

    /** Same as persistentValue, under the name the host list uses. */
    public final <T> PersistentValue<T> savedStateProperty(T defaultValue) {
        return persistentValue(defaultValue);
    }
}

package app.ui.base;

import android.os.Bundle;

import app.ui.deferred.PersistentValue;

import deferred.DeferredFragment;

/**
 * The deferred fragment under the name the settings search uses, with its names for the state
 * bundle (stateStore) and for a text property.
 */
public class DeferredBaseFragment extends DeferredFragment {
    public final Bundle stateStore = savedState;

    public final PersistentValue<String> persistentString(String defaultValue) {
        return persistentValue(defaultValue);
    }
}

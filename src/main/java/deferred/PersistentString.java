package deferred;

import android.os.Bundle;

import app.ui.deferred.PersistentValue;

/**
 * A persistent text kept in a state bundle; null while none is stored.
 */
public class PersistentString extends PersistentValue<String> {
    public PersistentString(Bundle state) {
        super(state);
    }
}

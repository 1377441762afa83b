package app.ui.deferred;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * A property kept in a state bundle under the property's name: reads give the stored value, or
 * the default while nothing is stored; writes store the value (null too). The bundle is the one
 * the host saves with its instance state, so the value outlives the view and comes back when the
 * host is re-created.
 */
public class PersistentValue<T> implements ReadWriteProperty<Object, T> {
    public final Bundle state;
    public final T defaultValue;

    public PersistentValue(Bundle state, T defaultValue) {
        this.state = state;
        this.defaultValue = defaultValue;
    }

    /** A value whose default is null. */
    public PersistentValue(Bundle state) {
        this(state, null);
    }

    @SuppressWarnings("unchecked")
    public T get(KProperty<?> property) {
        String key = property.getName();
        return state.containsKey(key) ? (T) state.get(key) : defaultValue;
    }

    public void set(KProperty<?> property, T value) {
        String key = property.getName();
        if (value == null) {
            state.putString(key, null);
        } else if (value instanceof Boolean) {
            state.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            state.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            state.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            state.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            state.putDouble(key, (Double) value);
        } else if (value instanceof String) {
            state.putString(key, (String) value);
        } else if (value instanceof CharSequence) {
            state.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Parcelable) {
            state.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            state.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("Can't keep " + value.getClass().getName() + " for \"" + key + "\" in a bundle");
        }
    }

    public T getValue(KProperty<?> property) {
        return get(property);
    }

    public void setValue(KProperty<?> property, T value) {
        set(property, value);
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        return get(property);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        set(property, value);
    }
}

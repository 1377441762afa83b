/*
 * Stand-in: com.google.android.gms.dynamic.ObjectWrapper (play-services-basement) under the name
 * wrapper.BinderWrapper: a binder carrying a value; value = the wrapped bytes.
 */
package wrapper;

import android.os.Binder;

public final class BinderWrapper extends Binder {
    public final byte[] value;

    public BinderWrapper(byte[] value) {
        this.value = value;
    }
}

// Stand-in: obfuscated name of androidx.lifecycle.viewmodel.CreationExtras (lifecycle-viewmodel
// 2.6.2): the base of the extras the app builds (k0.d_2) and of the empty ones (k0.a_2).
package k0;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class b extends CreationExtras {
    /** The entries (CreationExtras.map). */
    public final java.util.LinkedHashMap<Key<?>, Object> a = new java.util.LinkedHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) a.get(key);
    }
}

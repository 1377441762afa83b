/*
 * Stand-in: androidx.collection.LongSparseArray under the obfuscated name u.g_2: c = get,
 * d = indexOfKey, f = keyAt, g = put, h = remove, i = size, j = valueAt.
 */
package u;

import androidx.collection.LongSparseArray;

public class g_2<E> extends LongSparseArray<E> {
    public g_2() {
        super();
    }

    public E c(long key) {
        return get(key);
    }

    public int d(long key) {
        return indexOfKey(key);
    }

    public long f(int index) {
        return keyAt(index);
    }

    public void g(long key, E value) {
        put(key, value);
    }

    public void h(long key) {
        remove(key);
    }

    public int i() {
        return size();
    }

    public E j(int index) {
        return valueAt(index);
    }
}

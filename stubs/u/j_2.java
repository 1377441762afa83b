/*
 * Stand-in: androidx.collection.SimpleArrayMap (collection) under the obfuscated name u.j_2:
 * d = indexOfKey, g = removeAt, i = valueAt (get, put and remove keep their names).
 */
package u;

import androidx.collection.SimpleArrayMap;

public class j_2 extends SimpleArrayMap<Object, Object> {
    public j_2(int capacity) {
        super(capacity);
    }

    public int d(Object key) {
        return indexOfKey(key);
    }

    public Object g(int index) {
        return removeAt(index);
    }

    public Object i(int index) {
        return valueAt(index);
    }
}

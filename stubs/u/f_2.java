/* Stand-in: androidx.collection.ArraySet (final there) under the obfuscated name u.f_2, kept in an ArraySet. */
package u;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

public class f_2<E> extends AbstractSet<E> {
    final ArraySet<E> set;

    public f_2(int capacity) {
        this.set = new ArraySet<>(capacity);
    }

    @Override
    public boolean add(E e) {
        return set.add(e);
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}

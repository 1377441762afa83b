/* Stand-in: the iterator of androidx.collection.ArraySet under the obfuscated name u.a_2. */
package u;

import java.util.Iterator;

public final class a_2<E> implements Iterator<E> {
    private final Iterator<E> it;

    public a_2(f_2<E> set) {
        this.it = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public E next() {
        return it.next();
    }

    @Override
    public void remove() {
        it.remove();
    }
}

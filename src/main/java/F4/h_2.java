/*
 * Shows the values of a backing f_2 as a collection. Size, clearing, membership and iteration (c_2
 * kind 2) go straight to the backing, and adding always throws. Removal finds an index with h,
 * passes it to k and reports whether one was found.
 */
package F4;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class h_2 extends AbstractCollection<Object> implements Collection<Object>, S4.b {
    public final f_2 b;

    public h_2(f_2 backing) {
        R4.Intrinsics.f(backing, "backing");
        this.b = backing;
    }

    public int size() {
        return this.b.j;
    }

    public void clear() {
        this.b.clear();
    }

    public boolean contains(Object element) {
        return this.b.containsValue(element);
    }

    public boolean isEmpty() {
        return this.b.isEmpty();
    }

    public Iterator<Object> iterator() {
        return new c_2(this.b, 2);
    }

    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection elements) {
        R4.Intrinsics.f(elements, "elements");
        throw new UnsupportedOperationException();
    }

    /**
     * c() is called on the backing before the lookup. A negative index from h means nothing is
     * removed. If a value occurs under several keys, only the single index h returns is removed.
     */
    public boolean remove(Object element) {
        this.b.c();
        int index = this.b.h(element);
        if (index < 0) {
            return false;
        }
        this.b.k(index);
        return true;
    }

    public boolean removeAll(Collection elements) {
        R4.Intrinsics.f(elements, "elements");
        this.b.c();
        return super.removeAll(elements);
    }

    public boolean retainAll(Collection elements) {
        R4.Intrinsics.f(elements, "elements");
        this.b.c();
        return super.retainAll(elements);
    }
}

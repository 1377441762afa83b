/*
 * Presents one backing f_2 as a collection of either its entries or its keys, chosen by b. Size,
 * emptiness and clearing are read from or passed to that backing, and iteration uses a c_2 over
 * the same backing. Adding always throws UnsupportedOperationException. Every removal path calls
 * c() on the backing before touching it, including the bulk removals inherited from E4.f_2.
 */
package F4;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class g_2 extends E4.f_2 {
    // 0: entries view of the backing map, any other value: keys view
    public final int b;
    public final f_2 c;

    public g_2(f_2 backing, int kind) {
        R4.Intrinsics.f(backing, "backing");
        this.b = kind;
        this.c = backing;
    }

    @Override
    public int a() {
        // The size is the backing's j counter, the same field that h_2 and i report.
        return this.c.j;
    }

    public void clear() {
        this.c.clear();
    }

    public boolean contains(Object element) {
        switch (this.b) {
            case 0: {
                // Anything that is not a Map.Entry cannot be in an entry view, so it is rejected
                // without consulting the backing.
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) element;
                R4.Intrinsics.f(entry, "element");
                return this.c.e(entry);
            }
            default:
                return this.c.containsKey(element);
        }
    }

    public boolean containsAll(Collection elements) {
        switch (this.b) {
            case 0:
                R4.Intrinsics.f(elements, "elements");
                // Only the entry view hands the whole collection to the backing's d; the key view
                // falls back to the inherited element-by-element check.
                return this.c.d(elements);
            default:
                return super.containsAll(elements);
        }
    }

    public boolean isEmpty() {
        return this.c.isEmpty();
    }

    public Iterator iterator() {
        switch (this.b) {
            case 0:
                // c_2 shares this kind numbering with the other views: h_2 passes 2 for its own
                // iteration.
                return new c_2(this.c, 0);
            default:
                return new c_2(this.c, 1);
        }
    }

    public boolean add(Object element) {
        switch (this.b) {
            case 0:
                // The cast runs first, so a non-Entry argument fails with ClassCastException
                // rather than UnsupportedOperationException.
                R4.Intrinsics.f((Map.Entry) element, "element");
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean addAll(Collection elements) {
        R4.Intrinsics.f(elements, "elements");
        throw new UnsupportedOperationException();
    }

    public boolean remove(Object element) {
        switch (this.b) {
            case 0: {
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) element;
                R4.Intrinsics.f(entry, "element");
                this.c.c();
                // A negative index from g means the key has no slot; otherwise c[index] is the
                // value stored with that key.
                int index = this.c.g(entry.getKey());
                if (index >= 0) {
                    Object[] values = this.c.c;
                    R4.Intrinsics.c(values);
                    // Removal needs both a found key and a match from R4.Intrinsics.a between the
                    // stored value and the entry's value. A matching key with a different value
                    // leaves the backing unchanged and returns false.
                    if (R4.Intrinsics.a(values[index], entry.getValue())) {
                        this.c.k(index);
                        return true;
                    }
                }
                return false;
            }
            default: {
                this.c.c();
                int index = this.c.g(element);
                if (index < 0) {
                    index = -1;
                } else {
                    this.c.k(index);
                }
                return index >= 0;
            }
        }
    }

    public boolean removeAll(Collection elements) {
        R4.Intrinsics.f(elements, "elements");
        // c() runs on the backing before the inherited loop, just as the single-element remove
        // calls it before its lookup.
        this.c.c();
        return super.removeAll(elements);
    }

    public boolean retainAll(Collection elements) {
        R4.Intrinsics.f(elements, "elements");
        this.c.c();
        return super.retainAll(elements);
    }
}

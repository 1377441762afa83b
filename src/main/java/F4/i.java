/*
 * A serializable set of the keys held in a backing f_2. Reads and iteration (c_2 kind 1) go to the
 * backing. add reports success when the backing's a returns a non-negative index, and each removal
 * calls c() on the backing first.
 */
package F4;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class i extends E4.f_2 implements Serializable {
    public static final i c;
    public final f_2 b;

    static {
        // Every use of the static c shares the one f_2.o instance, while the no-argument
        // constructor creates a fresh backing of its own.
        f_2 empty = f_2.o;
        c = new i(empty);
    }

    public i(f_2 backing) {
        R4.Intrinsics.f(backing, "backing");
        this.b = backing;
    }

    public i() {
        this(new f_2());
    }

    @Override
    public int a() {
        return this.b.j;
    }

    public void clear() {
        this.b.clear();
    }

    public boolean contains(Object element) {
        return this.b.containsKey(element);
    }

    public boolean isEmpty() {
        return this.b.isEmpty();
    }

    public Iterator iterator() {
        return new c_2(this.b, 1);
    }

    public boolean add(Object element) {
        // Any result below zero from a is reported as not added.
        return this.b.a(element) >= 0;
    }

    public boolean addAll(Collection elements) {
        R4.Intrinsics.f(elements, "elements");
        this.b.c();
        return super.addAll(elements);
    }

    public boolean remove(Object element) {
        this.b.c();
        int index = this.b.g(element);
        if (index < 0) {
            index = -1;
        } else {
            this.b.k(index);
        }
        return index >= 0;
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

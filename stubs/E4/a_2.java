// Stand-in: the obfuscated name E4.a_2 for the array iterators of kotlin-stdlib
// (kotlin.jvm.internal.ArrayIteratorsKt), chosen by kind; kind 1 iterates a byte array.
package E4;

import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorsKt;

public final class a_2 implements Iterator<Object> {
    private final Iterator<?> delegate;

    public a_2(int kind, Object array) {
        this.delegate = ArrayIteratorsKt.iterator((byte[]) array);
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}

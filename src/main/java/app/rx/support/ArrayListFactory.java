/*
 * Callable that returns a new ArrayList sized to capacity on each call; a negative capacity makes
 * call throw IllegalArgumentException.
 */
package app.rx.support;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListFactory implements Callable {
    public final int capacity;

    public ArrayListFactory(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public final Object call() {
        return new ArrayList(capacity);
    }
}

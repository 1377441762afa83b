/*
 * Enum singleton Callable that returns a new empty HashSet on every call.
 */
package app.rx.support;

import java.util.HashSet;
import java.util.concurrent.Callable;

public enum HashSetFactory implements Callable {
    INSTANCE;

    @Override
    public final Object call() {
        return new HashSet();
    }
}

/*
 * A context with no elements. Adding another context yields that context, folding returns the
 * initial value untouched, lookups return null after a non-null key check, and removing a key
 * returns this same object.
 */
package app.context;

import app.functions.TaskSource;
import app.runtime.Intrinsics;

import java.io.Serializable;

/**
 * Empty context singleton. `plus` returns the argument, `fold` returns initial,
 * `get` returns null, `minusKey` returns `this`.
 */
public final class EmptyContext implements CoroutineContext, Serializable {

    public static final EmptyContext INSTANCE = new EmptyContext();

    public EmptyContext() {}

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkParameterNotNull(context, "context");
        return context;
    }

    @Override
    public final int hashCode() {
        // Every instance hashes to 0 because every instance carries no state.
        return 0;
    }

    @Override
    public final Object fold(Object initial, TaskSource operation) {
        // The operation is never invoked, because there is no element to fold.
        return initial;
    }

    @Override
    public final Element get(Key key) {
        Intrinsics.checkParameterNotNull(key, "key");
        return null;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.checkParameterNotNull(key, "key");
        return this;
    }
}

/*
 * Stand-in: the half-renamed source.CallableSource for io.reactivex.internal.operators.maybe.MaybeFromCallable
 * (rxjava 2, final): Maybe.fromCallable(callable), empty when the callable returns null.
 */
package source;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.concurrent.Callable;

public final class CallableSource<T> extends Maybe<T> {
    private final Maybe<T> maybe;

    public CallableSource(Callable<? extends T> callable) {
        this.maybe = Maybe.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        maybe.subscribe(observer);
    }
}

/*
 * Stand-in: the half-renamed name app.task.observer.Subscriber for RxJava 2's
 * ConsumerSingleObserver (rxjava 2): the value goes to onSuccess, an error to onError (kind is the
 * app's tag of the call site and changes nothing).
 */
package app.task.observer;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class Subscriber implements SingleObserver<Object>, Disposable {
    public final int kind;
    private final ConsumerSingleObserver<Object> observer;

    @SuppressWarnings("unchecked")
    public Subscriber(Consumer onSuccess, int kind, Consumer onError) {
        this.kind = kind;
        this.observer = new ConsumerSingleObserver<Object>(onSuccess, onError);
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onSuccess(Object value) {
        observer.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}

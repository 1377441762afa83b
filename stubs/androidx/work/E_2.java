/*
 * Stand-in for the obfuscated name androidx.work.E_2, an R8 merge of two work-runtime pieces:
 * Data.Builder (new E_2(); c(value, key) = put(key, value), b = build) and RxWorker's single-to-future observer
 * (new E_2(completer): the Single's value or error completes the future).
 */
package androidx.work;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class E_2 implements SingleObserver<Object> {
    private final Data.Builder builder;
    private final CallbackToFutureAdapter.Completer<Object> completer;

    public E_2() {
        this.builder = new Data.Builder();
        this.completer = null;
    }

    public E_2(CallbackToFutureAdapter.Completer<Object> completer) {
        this.builder = null;
        this.completer = completer;
    }

    /** The same observer on the completer a util.future.WorkContext wraps. */
    public E_2(util.future.WorkContext work) {
        this(work.completer);
    }

    public E_2 c(Object value, String key) {
        builder.put(key, value);
        return this;
    }

    public Data b() {
        return builder.build();
    }

    @Override
    public void onSubscribe(Disposable d) {
        completer.addCancellationListener(d::dispose, Runnable::run);
    }

    @Override
    public void onSuccess(Object value) {
        completer.set(value);
    }

    @Override
    public void onError(Throwable e) {
        completer.setException(e);
    }
}

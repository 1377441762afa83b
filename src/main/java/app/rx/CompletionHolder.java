package app.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** An observer to tell of completion, and the subscription to end after telling it. */
public final class CompletionHolder {
    public final CompletableObserver observer;
    public final Disposable disposable;

    public CompletionHolder(CompletableObserver observer, Disposable disposable) {
        this.observer = observer;
        this.disposable = disposable;
    }
}

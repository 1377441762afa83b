package app.rx;

import io.reactivex.disposables.Disposable;

/** The subscription that ends with its activity. */
public final class ActivityDisposeHolder {
    public final Disposable disposable;

    public ActivityDisposeHolder(Disposable disposable) {
        this.disposable = disposable;
    }
}

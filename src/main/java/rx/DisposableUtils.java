package rx;

import io.reactivex.rxjava3.disposables.Disposable;

/** Disposing of a subscription that may be missing. */
public final class DisposableUtils {
    private DisposableUtils() {
    }

    /** Disposes the subscription unless it is null or already disposed. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

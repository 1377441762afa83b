/* Stand-in: wraps a concurrent-futures CallbackToFutureAdapter.Completer under the name
 * util.future.WorkContext: the completer, and its cancellation side as future / cancellation. */
package util.future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WorkContext {
    public final CallbackToFutureAdapter.Completer<Object> completer;
    public final PendingFuture future;
    public final PendingFuture cancellation;

    public WorkContext(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
        this.future = new PendingFuture(completer);
        this.cancellation = future;
    }

    public boolean set(Object value) {
        return completer.set(value);
    }

    public boolean setException(Throwable error) {
        return completer.setException(error);
    }
}

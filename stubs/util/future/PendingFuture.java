/* Stand-in: the cancellation side of a concurrent-futures CallbackToFutureAdapter.Completer
 * under the name util.future.PendingFuture: listeners run when the future is cancelled. */
package util.future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class PendingFuture {
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public PendingFuture(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }

    public void addListener(Runnable listener, Executor executor) {
        completer.addCancellationListener(listener, executor);
    }

    public void add(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}

/* Stand-in: a settable future under the name app.future.SettableFuture, forwarding to
 * androidx.concurrent.futures.AbstractResolvableFuture (concurrent-futures). */
package app.future;

import androidx.concurrent.futures.AbstractResolvableFuture;

public class SettableFuture extends AbstractResolvableFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}

/*
 * Stand-in: the obfuscated name q4.K0_2 for ObservableFromArray.FromArrayDisposable (rxjava 2, package-private
 * there), the disposable an array source hands its observer; the emitting loop is the caller's. b is the
 * observer, c the array, e the fused flag (this stand-in offers no queue fusion, so it stays false), f the
 * disposed flag.
 */
package q4;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class K0_2 implements Disposable {
    public final Observer b;
    public final Object[] c;
    public boolean e;
    public volatile boolean f;

    public K0_2(Observer observer, Object[] array) {
        this.b = observer;
        this.c = array;
    }

    @Override
    public void dispose() {
        f = true;
    }

    @Override
    public boolean isDisposed() {
        return f;
    }
}

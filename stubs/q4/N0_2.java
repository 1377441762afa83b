/*
 * Stand-in: the obfuscated name q4.N0_2 for ObservableFromIterable.FromIterableDisposable (rxjava 2,
 * package-private there), the disposable an Iterable source hands its observer; the emitting loop is the
 * caller's. b is the observer, c the iterator, d the disposed flag, e the fused flag (this stand-in offers no
 * queue fusion, so it stays false).
 */
package q4;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.Iterator;

public final class N0_2 implements Disposable {
    public final Observer b;
    public final Iterator c;
    public volatile boolean d;
    public boolean e;

    public N0_2(Observer observer, Iterator iterator) {
        this.b = observer;
        this.c = iterator;
    }

    @Override
    public void dispose() {
        d = true;
    }

    @Override
    public boolean isDisposed() {
        return d;
    }
}

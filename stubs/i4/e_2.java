/* Stand-in: forwards the obfuscated name i4.e_2 to io.reactivex.internal.disposables.EmptyDisposable (rxjava 2). */
package i4;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class e_2 {
    private e_2() {
    }

    /** EmptyDisposable.complete(observer). */
    public static void a(Observer<?> observer) {
        EmptyDisposable.complete(observer);
    }

    /** EmptyDisposable.error(error, observer). */
    public static void b(Throwable error, Observer<?> observer) {
        EmptyDisposable.error(error, observer);
    }
}

/*
 * Stand-in: the obfuscated name d4.a_2 for io.reactivex.android.MainThreadDisposable (rxandroid 2), which app
 * listeners extend with onDispose under the obfuscated name a and read its (in rxandroid private) disposed
 * flag as b_2. Disposing sets b_2 once and runs a on the main thread, right away when already there.
 */
package d4;

import android.os.Looper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class a_2 implements Disposable {
    public final AtomicBoolean b_2 = new AtomicBoolean();

    /** onDispose(). */
    public abstract void a();

    @Override
    public final boolean isDisposed() {
        return b_2.get();
    }

    @Override
    public final void dispose() {
        if (b_2.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                a();
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(this::a);
            }
        }
    }
}

/*
 * Disposable that runs its subclass's runAction at most once: inline when dispose is called on the
 * main looper's thread, otherwise through b.a().scheduleDirect with a DispatchRunnable.
 */
package app.disposable;

import android.os.Looper;

import app.dispatch.DispatchRunnable;

import e4.b;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ActionDisposable implements Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first of several, even concurrent, dispose calls reach the
        // action.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runAction();
            } else {
                // The action has to run on the main thread
                b.a().scheduleDirect(new DispatchRunnable(11, this));
            }
        }
    }

    public abstract void runAction();

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }
}

/*
 * Adapter whose kind decides what call does, while apply ignores its input and always returns
 * value. Kind 0 returns value, and kind 1 runs the n0.a_2 task held in value on the calling
 * thread. Any other kind returns replay() of the Observable in value.
 */
package app.rx.support;

import android.os.Binder;

import io.reactivex.Observable;

import h4.n_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaskAdapter implements Callable, n_2 {
    public final int kind;
    public final Object value;

    public TaskAdapter(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override // h4.n_2
    public Object apply(Object t) {
        return this.value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {
            case 0:
                return value;
            case 1:
                {
                    n0.a_2 task = (n0.a_2) value;
                    // Sets f before the work starts.
                    task.f.set(true);
                    ArrayList arrayList = null;
                    try {
                        // 10 is Process.THREAD_PRIORITY_BACKGROUND, which lowers the calling
                        // thread until something resets it.
                        android.os.Process.setThreadPriority(10);
                        arrayList = task.h.c();
                        Binder.flushPendingCommands();
                    } catch (Throwable th) {
                        try {
                            // On failure, e is set and task.a still runs before the Throwable
                            // propagates. arrayList is null if h.c() threw, or holds its result if
                            // the flush threw.
                            task.e.set(true);
                            throw th;
                        } finally {
                            task.a(arrayList);
                        }
                    }
                    // On success, task.a gets the result before call returns it.
                    task.a(arrayList);
                    return arrayList;
                }
            default:
                // replay() yields a connectable Observable that emits nothing until connected.
                return ((Observable) this.value).replay();
        }
    }
}

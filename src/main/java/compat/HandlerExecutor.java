/*
 * Runs each submitted Runnable by posting it to an Android Handler, either one passed in or a new
 * one on the main looper. Kinds 0 and 1 turn a refused post into a RejectedExecutionException,
 * while every other kind ignores the post result.
 */
package compat;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    // Selects the executor variant; 0 and 1 reject tasks when the handler is shutting down.
    public final int kind;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    /**
     * Every kind builds its handler on the main looper, so tasks run on the UI thread.
     */
    public HandlerExecutor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override
    public final void execute(Runnable r) {
        switch (this.kind) {
            case 0:
                // Calling getClass on a null Runnable throws a NullPointerException before
                // anything is posted.
                r.getClass();
                if (!this.handler.post(r)) {
                    throw new RejectedExecutionException(this.handler + " is shutting down");
                }
                return;
            case 1:
                r.getClass();
                if (!this.handler.post(r)) {
                    throw new RejectedExecutionException(this.handler + " is shutting down");
                }
                return;
            case 2:
                // A refused post is ignored here, so the task is silently never run.
                this.handler.post(r);
                return;
            default:
                this.handler.post(r);
                return;
        }
    }
}

package app.executor;

import android.os.Process;

import app.log.Logger;

/**
 * Wrapper Runnable with three body modes:
 *  - kind 0: applies the configured thread priority and StrictMode policy before running the delegate;
 *  - kind 1: pass-through, and toString() returns the delegate's string;
 *  - kind 2: runs the delegate and logs any exception it throws.
 */
public final class PriorityRunnable implements Runnable {

    public final int kind;
    public final Runnable delegate;
    /** Thread priority and StrictMode policy a thread of a priority thread factory runs with. */
    public int priority = android.os.Process.THREAD_PRIORITY_DEFAULT;
    public android.os.StrictMode.ThreadPolicy threadPolicy;

    public PriorityRunnable(int kind, Runnable delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // This changes the priority of the calling thread, so the reset is in place before
                // the delegate starts on it.
                Process.setThreadPriority(priority);
                if (threadPolicy != null) {
                    android.os.StrictMode.setThreadPolicy(threadPolicy);
                }
                delegate.run();
                return;
            case 1:
                delegate.run();
                return;
            default: // kind == 2
                try {
                    delegate.run();
                } catch (Exception th) {
                    Logger.error("Executor", "Background execution failure.", th);
                }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            // Only kind 1 forwards toString, so such a wrapper prints as the task it wraps.
            case 1:
                return delegate.toString();
            default:
                return super.toString();
        }
    }
}

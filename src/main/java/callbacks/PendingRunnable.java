package callbacks;

/**
 * A runnable waiting to be run once: eldatra.TaskDispatcher kind 22 runs it and clears it after.
 * Declared from that use, its only one.
 */
public final class PendingRunnable {
    public Runnable runnable;

    public PendingRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}

/* Stand-in: the execution listener of WorkManager's Processor (work-runtime, ExecutionListener.onExecuted)
 * under the name app.work.Listener. */
package app.work;

public interface Listener {
    void onInvalidated(Object entry, boolean needsReschedule);
}

/* Stand-in: WorkManager's ConstraintTracker state holder (work-runtime: the current state handed
 * to every listener) under the name app.tracker.ConstraintEvent. */
package app.tracker;

public class ConstraintEvent {
    public Object value;
}

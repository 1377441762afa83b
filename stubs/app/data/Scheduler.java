/* Stand-in: datatransport's WorkScheduler (not served) under the name app.data.Scheduler:
 * schedule(context, attemptNumber). */
package app.data;

import app.work.WorkSpecRequest;

public interface Scheduler {
    void schedule(WorkSpecRequest request, int attemptNumber);
}

/* Stand-in: datatransport's DefaultScheduler (not served) under the name
 * app.scheduling.EventPersister: the event store and the work scheduler it stores for. */
package app.scheduling;

import app.event.EventDestination;

public class EventPersister {
    /** datatransport's WorkScheduler. */
    public interface WorkScheduler {
        void schedule(EventDestination destination, int attemptNumber, boolean force);
    }

    public final Object eventStore;
    public final WorkScheduler scheduler;

    public EventPersister(Object eventStore, WorkScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}

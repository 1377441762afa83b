/* Stand-in: datatransport's PersistedEvent (not served) under the name app.persistence.PersistedEvent. */
package app.persistence;

import app.event.EventDestination;
import app.event.LogEvent;

public final class PersistedEvent {
    public final long id;
    public final EventDestination destination;
    public final LogEvent event;

    public PersistedEvent(long id, EventDestination destination, LogEvent event) {
        this.id = id;
        this.destination = destination;
        this.event = event;
    }
}

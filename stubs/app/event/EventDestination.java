/* Stand-in: datatransport's TransportContext (not served) under the name app.event.EventDestination:
 * backend, priority and extras of the events sent there. */
package app.event;

public final class EventDestination {
    public final String backendName;
    public final k1.d_2 priority;
    public final byte[] extras;

    public EventDestination(String backendName, k1.d_2 priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}

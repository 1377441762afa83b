/* Stand-in: datatransport's SQLiteEventStore.Metadata (not served) under the name app.eventstore.EventMetadata: one name/value pair of an event's metadata. */
package app.eventstore;

public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

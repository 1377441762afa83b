/*
 * Stand-in: datatransport's PersistedEvent (transport-runtime; not served) under the obfuscated name
 * n1.i: an event kept in the event store, with its id and transport name.
 */
package n1;

public final class i {
    public final long id;
    public final String transportName;

    public i(long id, String transportName) {
        this.id = id;
        this.transportName = transportName;
    }
}

/* Stand-in: datatransport's SQLiteEventStore.Function (not served) under the name
 * storage.EventStore: a step run on the store's database or on a cursor of it. */
package storage;

public interface EventStore {
    Object apply(Object input);
}

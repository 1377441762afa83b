/*
 * Stand-in: datatransport's Uploader (transport-runtime; not served) under the obfuscated name t1.i,
 * with the field its critical sections read: i = the event store (u1.g_2).
 */
package t1;

public final class i {
    public final Object i;

    public i(Object eventStore) {
        this.i = eventStore;
    }
}

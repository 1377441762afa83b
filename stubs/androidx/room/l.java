/*
 * Stand-in: androidx.room.EntityInsertionAdapter (room-runtime) under the obfuscated name l. R8
 * merged several adapters into one class; the kind it passes is kept by the subclasses themselves.
 */
package androidx.room;

public abstract class l extends EntityInsertionAdapter<Object> {
    public l(RoomDatabase database, int kind) {
        super(database);
    }
}

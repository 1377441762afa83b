/*
 * Stand-in: androidx.room.EntityDeletionOrUpdateAdapter (room-runtime) under the obfuscated name
 * k_2. R8 merged several adapters into one class; the kind it passes is kept by the subclasses.
 */
package androidx.room;

public abstract class k_2 extends EntityDeletionOrUpdateAdapter<Object> {
    public k_2(RoomDatabase database, int kind) {
        super(database);
    }
}

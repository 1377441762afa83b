package androidx.room;

/** Stand-in: androidx.room.SharedSQLiteStatement (room-runtime) under the obfuscated name E_2. */
public abstract class E_2 extends SharedSQLiteStatement {
    public E_2(RoomDatabase database) {
        super(database);
    }
}

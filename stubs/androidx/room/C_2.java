/* Stand-in: forwards the obfuscated name C_2 to androidx.room.Room (a = databaseBuilder). */
package androidx.room;

import android.content.Context;

public final class C_2 {
    private C_2() {
    }

    public static <T extends RoomDatabase> u_2<T> a(Context context, Class<T> klass, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new u_2<>(context, klass, name);
    }
}

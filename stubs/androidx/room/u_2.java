/*
 * Stand-in: androidx.room.RoomDatabase.Builder (room-runtime) under the obfuscated name u_2, with
 * the members the app uses: a = addMigrations, c = fallbackToDestructiveMigration, b = build, and
 * the journal mode set as the field k (R8's unboxed enum: ordinal + 1, 0 = not set).
 */
package androidx.room;

import android.content.Context;

import androidx.room.migration.Migration;

public class u_2<T extends RoomDatabase> extends RoomDatabase.Builder<T> {
    public int k;

    public u_2(Context context, Class<T> klass, String name) {
        super(context, klass, name);
    }

    public u_2<T> a(Migration... migrations) {
        addMigrations(migrations);
        return this;
    }

    public u_2<T> c() {
        fallbackToDestructiveMigration();
        return this;
    }

    public T b() {
        if (k != 0) {
            setJournalMode(RoomDatabase.JournalMode.values()[k - 1]);
        }
        return build();
    }
}

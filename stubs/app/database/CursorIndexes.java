/* Stand-in: the half-renamed name app.database.CursorIndexes for androidx.room.util.CursorUtil (indexOf = getColumnIndexOrThrow). */
package app.database;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class CursorIndexes {
    private CursorIndexes() {
    }

    public static int indexOf(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}

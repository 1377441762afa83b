package cursors;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by its name.
 */
public final class CursorUtils {
    private CursorUtils() {
    }

    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}

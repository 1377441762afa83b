package app.database;

import android.database.Cursor;
import android.os.Bundle;

/**
 * Cursor column look-ups for the DAOs and restrictions, and the saved activity result of a
 * registry. The accessibility command arguments in package U extend it.
 */
public class DbUtils {

    /** The column's index, also when the cursor names it in backticks; -1 if it has none. */
    public static int getColumnIndex(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        return cursor.getColumnIndex("`" + name + "`");
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = getColumnIndex(cursor, name);
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist");
    }

    /** The result that the saved state holds under the key, or null. */
    public static Object getSavedResult(String key, Bundle savedState) {
        return savedState == null ? null : savedState.getParcelable(key);
    }
}

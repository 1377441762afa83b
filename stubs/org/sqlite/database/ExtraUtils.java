// Stand-in for the export-database SQLite binding (org.sqlite.database.ExtraUtils), which cannot
// be had: holds only what the app calls and hands on to the platform's
// android.database.DatabaseUtils.
package org.sqlite.database;

import android.database.DatabaseUtils;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class ExtraUtils {
    private ExtraUtils() {
    }

    public static long longForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        return DatabaseUtils.longForQuery(db.getPlatformDatabase(), query, selectionArgs);
    }
}

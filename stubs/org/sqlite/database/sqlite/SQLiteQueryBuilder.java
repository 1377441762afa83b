// Stand-in for the export-database SQLite binding (org.sqlite.database.sqlite.SQLiteQueryBuilder),
// which cannot be had: holds only what the app calls and hands on to the platform's
// android.database.sqlite.SQLiteQueryBuilder.
package org.sqlite.database.sqlite;

import android.database.Cursor;

public class SQLiteQueryBuilder {
    private final android.database.sqlite.SQLiteQueryBuilder platform =
            new android.database.sqlite.SQLiteQueryBuilder();

    public void setTables(String inTables) {
        platform.setTables(inTables);
    }

    public void appendWhere(CharSequence inWhere) {
        platform.appendWhere(inWhere);
    }

    public Cursor query(SQLiteDatabase db, String[] projectionIn, String selection,
            String[] selectionArgs, String groupBy, String having, String sortOrder) {
        return platform.query(db.getPlatformDatabase(), projectionIn, selection, selectionArgs,
                groupBy, having, sortOrder);
    }
}

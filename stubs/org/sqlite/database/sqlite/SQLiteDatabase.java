// Stand-in for the export-database SQLite binding (org.sqlite.database.sqlite.SQLiteDatabase),
// which cannot be had: holds only what the app calls and hands each call on to the platform's
// android.database.sqlite.SQLiteDatabase. execSQL answers the number of rows the statement
// changed; addCustomFunction registers a one-argument scalar function through the platform's
// setCustomScalarFunction (API 30 and later).
package org.sqlite.database.sqlite;

import android.database.Cursor;
import android.os.Build;

public final class SQLiteDatabase {
    /** A custom SQL function: gets the SQL arguments as text and answers the result as text. */
    public interface CustomFunction {
        String callback(String[] args);
    }

    private final android.database.sqlite.SQLiteDatabase platform;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase platform) {
        this.platform = platform;
    }

    /** The platform database this one hands on to. */
    public android.database.sqlite.SQLiteDatabase getPlatformDatabase() {
        return platform;
    }

    public void beginTransaction() {
        platform.beginTransaction();
    }

    public void setTransactionSuccessful() {
        platform.setTransactionSuccessful();
    }

    public void endTransaction() {
        platform.endTransaction();
    }

    public int execSQL(String sql) {
        android.database.sqlite.SQLiteStatement statement = platform.compileStatement(sql);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        return platform.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return platform.rawQuery(sql, selectionArgs);
    }

    public int getVersion() {
        return platform.getVersion();
    }

    public void addCustomFunction(String name, int numArgs, final CustomFunction function) {
        if (numArgs != 1) {
            throw new UnsupportedOperationException("Only one-argument functions can be added: " + name);
        }
        if (Build.VERSION.SDK_INT < 30) {
            throw new UnsupportedOperationException("Custom functions need API 30: " + name);
        }
        platform.setCustomScalarFunction(name, value -> function.callback(new String[] {value}));
    }
}

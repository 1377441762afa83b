/*
 * Copies one column, or four tunnel columns, from each cursor row into the list given at
 * construction, with mode choosing which. readRow starts on the cursor's current row and keeps
 * going until moveToNext fails, so the caller must already have moved the cursor onto its first
 * row. Results come back only through the shared list, since readRow always returns null.
 */
package ru.meldator.vipnetandroidclient.provider;

import android.database.Cursor;

import java.util.ArrayList;

import vpn.tasks.IpRangeRule;

public final class ColumnCollector implements RowReader {

    /**
     * Owned by the caller, which reads the collected rows from it after readRow finishes.
     */
    public final ArrayList rows;
    /**
     * 0 collects NodeId strings, 1 builds IpRangeRule objects from the real and virtual start and
     * end texts, and any other value collects _id strings.
     */
    public final int mode;


    public ColumnCollector(ArrayList rows, int mode) {
        this.mode = mode;
        this.rows = rows;
    }

    @Override
    public Object readRow(Cursor cursor) {
        switch (mode) {
            case 0:
                // The current row is read before the first move, which is why the cursor must
                // already sit on a row.
                do {
                    String item = cursor.getString(cursor.getColumnIndexOrThrow("NodeId"));
                    rows.add(item);
                } while (cursor.moveToNext());
                break;
            case 1:
                do { // в цикле считываем таблицу
                    IpRangeRule item = new IpRangeRule(
                            cursor.getString(cursor.getColumnIndexOrThrow("TunnelStartRealText")),
                            cursor.getString(cursor.getColumnIndexOrThrow("TunnelEndRealText")),
                            cursor.getString( cursor.getColumnIndexOrThrow("TunnelStartVirtualText")),
                            cursor.getString( cursor.getColumnIndexOrThrow("TunnelEndVirtualText")));
                    rows.add(item); // и ее добавляем в массив
                } while (cursor.moveToNext());
                break;
            default:
                // в цикле считываем таблицу
                do {
                    String item = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    rows.add(item); // и ее добавляем в массив
                } while (cursor.moveToNext());
                break;
        }
        // ничего не возвращаем
        return null;
    }
}

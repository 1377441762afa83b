/*
 * Maps the cursor's current row to one object, for use by queryFirst.
 */
package ru.meldator.vipnetandroidclient.provider;

import android.database.Cursor;

public interface RowReader {
    Object readRow(Cursor cursor);
}

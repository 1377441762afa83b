package app.settings.binding;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import ru.meldator.vipnetandroidclient.provider.status.room.ExtraInfo;

/**
 * Merged class: the status database's DAO of the extra info row (its database, inserter and
 * update adapter), and the view holder of the debug page that resets the active coordinator
 * (root, reset button, title, value).
 */
public final class ExtraInfoDao {
    // DAO.
    public Object database;
    public Object inserter;
    public Object updateAdapter;

    // Debug page views.
    public Object root;
    public Object resetButton;
    public Object titleText;
    public Object valueText;

    public ExtraInfoDao() {
    }

    /** The extra info row of the status database, or null while there is none. */
    public ExtraInfo getExtraInfo() {
        RoomDatabase db = (RoomDatabase) database;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `id`, `firebaseMessagingToken` FROM `extra_info` LIMIT 1", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? new ExtraInfo(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public ExtraInfoDao(Object root, Object resetButton, Object titleText, Object valueText) {
        this.root = root;
        this.resetButton = resetButton;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}

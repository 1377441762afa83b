/* Stand-in: forwards the obfuscated name w5.d_2 to androidx.room.util.DBUtil (y = query). */
package w5;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class d_2 {
    private d_2() {
    }

    public static Cursor y(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }
}

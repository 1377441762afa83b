/* Stand-in: forwards two WorkManager helpers (work-runtime) under the name
 * app.util.NetworkConnectivityEvents: dispatch = cancel the work with that id
 * (CancelWorkRunnable.forId), query = Room's DBUtil.query. */
package app.util;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.UUID;

public final class NetworkConnectivityEvents {
    private NetworkConnectivityEvents() {
    }

    public static void dispatch(WorkManagerImpl workManager, String workSpecId) {
        CancelWorkRunnable.forId(UUID.fromString(workSpecId), workManager).run();
    }

    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy, null);
    }
}

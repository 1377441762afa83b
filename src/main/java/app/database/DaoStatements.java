package app.database;

import androidx.room.E_2;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Runs a shared update statement of a policies DAO in its own transaction. */
final class DaoStatements {
    private DaoStatements() {
    }

    static void run(RoomDatabase db, E_2 statement) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement compiled = statement.acquire();
        try {
            db.beginTransaction();
            try {
                compiled.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(compiled);
        }
    }
}

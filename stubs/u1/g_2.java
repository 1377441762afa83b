/*
 * Stand-in: datatransport's SQLiteEventStore (transport-runtime; not served) under the obfuscated name
 * u1.g_2, on an in-memory SQLite database with the tables its callers query (events,
 * log_event_dropped, global_log_event_state): a() = the database, u(cursor, fn) = tryWithCursor,
 * e(fn) = inTransaction, m(count, reason, source) = recordLogEventDropped, c = the clock,
 * e = the configuration (d = the event age limit in ms).
 */
package u1;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class g_2 implements c_2, d_2 {
    /** A function over a cursor or a database. */
    public interface Function {
        Object apply(Object value);
    }

    /** The store's configuration: d = how old an event may get (ms). */
    public static final class Config {
        public final long d;

        public Config(long maxEventAgeMillis) {
            this.d = maxEventAgeMillis;
        }
    }

    public final w1.a_2 c;
    public final Config e;
    private SQLiteDatabase database;

    public g_2(w1.a_2 clock, Config config) {
        this.c = clock;
        this.e = config;
    }

    public synchronized SQLiteDatabase a() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT, timestamp_ms INTEGER)");
            database.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
            database.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        }
        return database;
    }

    public static Object u(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Object e(Function function) {
        SQLiteDatabase db = a();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public void m(long count, q1.c_2 reason, String logSource) {
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", Integer.valueOf(reason.ordinal()));
        values.put("events_dropped_count", Long.valueOf(count));
        a().insert("log_event_dropped", null, values);
    }
}

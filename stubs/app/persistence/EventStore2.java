/* Stand-in: datatransport's SQLiteEventStore (not served) under the name app.persistence.EventStore2:
 * the event database, its limits, clock and package name, the transport context lookup and the
 * drop counter. */
package app.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.encoding.PayloadEncoding;
import app.event.EncodedPayload;
import app.event.EventDestination;
import app.event.LogEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

import storage.EventStore;

public class EventStore2 {
    /** datatransport's Clock. */
    public interface Clock {
        long getTime();
    }

    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");
    public final SQLiteDatabase db;
    public final StoreConfig config;
    public final Clock clock;
    public final Provider<String> nameSupplier;

    public EventStore2(SQLiteDatabase db, StoreConfig config, Clock clock, Provider<String> nameSupplier) {
        this.db = db;
        this.config = config;
        this.clock = clock;
        this.nameSupplier = nameSupplier;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /** The same database under the name other callers use. */
    public SQLiteDatabase database() {
        return getDb();
    }

    /** The ids as an SQL list, e.g. (1,2,3). */
    public static String toIdList(Iterable<?> ids) {
        StringBuilder builder = new StringBuilder("(");
        for (Object id : ids) {
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.append(')').toString();
    }

    public Object inTransaction(EventStore function) {
        SQLiteDatabase database = getDb();
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public static Long findContextId(SQLiteDatabase db, EventDestination destination) {
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ?",
                new String[]{destination.backendName, String.valueOf(destination.priority.ordinal())}, null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The events stored for a destination, oldest first, at most limit of them, with their
     * payloads (inline or from their chunks); metadata is not read here.
     */
    public List<PersistedEvent> loadEvents(SQLiteDatabase database, EventDestination destination, int limit) {
        ArrayList<PersistedEvent> events = new ArrayList<>();
        Long contextId = findContextId(database, destination);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = database.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String encodingName = cursor.getString(4);
                PayloadEncoding encoding = encodingName == null ? DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                byte[] bytes = cursor.getInt(7) != 0 ? cursor.getBlob(5) : readChunks(database, id);
                Integer code = cursor.isNull(6) ? null : cursor.getInt(6);
                LogEvent event = new LogEvent(cursor.getString(1), code, new EncodedPayload(encoding, bytes),
                        cursor.getLong(2), cursor.getLong(3), new HashMap<String, String>());
                events.add(new PersistedEvent(id, destination, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The payload of an event stored in chunks (event_payloads), in sequence order. */
    private static byte[] readChunks(SQLiteDatabase database, long eventId) {
        Cursor cursor = database.query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
        try {
            ArrayList<byte[]> chunks = new ArrayList<>();
            int total = 0;
            while (cursor.moveToNext()) {
                byte[] chunk = cursor.getBlob(0);
                chunks.add(chunk);
                total += chunk.length;
            }
            byte[] bytes = new byte[total];
            int offset = 0;
            for (byte[] chunk : chunks) {
                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                offset += chunk.length;
            }
            return bytes;
        } finally {
            cursor.close();
        }
    }

    public void recordDropped(long count, q1.c_2 reason, String transportName) {
        SQLiteDatabase database = getDb();
        String[] args = {transportName, String.valueOf(reason.ordinal())};
        Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        try {
            if (cursor.getCount() > 0) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                        + " WHERE log_source = ? AND reason = ?", new Object[]{count, transportName, reason.ordinal()});
            } else {
                database.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                        new Object[]{transportName, reason.ordinal(), count});
            }
        } finally {
            cursor.close();
        }
    }
}

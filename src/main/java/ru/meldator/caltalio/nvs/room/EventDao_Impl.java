/*
 * Stores Event rows in SQLite through Room. The constructor builds the insert, delete and update
 * adapters and three shared delete statements once, and every method reuses them. Each write runs
 * inside its own transaction, and a shared statement is released in a finally block so it can be
 * acquired again. Reads map each cursor row into a new Event, turning the stored time text back
 * into a Date through the same DateConverter the writes use. updateSent flags the given events as
 * sent and saves them one at a time inside one outer transaction.
 */
package ru.meldator.caltalio.nvs.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventDao_Impl implements EventDao {
    /**
     * Both write adapters bind time through this instance, and both read queries parse through it,
     * so the stored text and the parsed text always go through the same class.
     */
    private final DateConverter __dateConverter = new DateConverter();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfEvent;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEvent;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfEvent;
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfClearBeforeLast;
    private final SharedSQLiteStatement __preparedStmtOfClearFirst;

    public EventDao_Impl(RoomDatabase database) {
        __db = database;
        // Bind slots follow the column list in the query: 1 uid, 2 time, 3 key, 4 severity, 5
        // extraInfo, 6 sent.
        __insertionAdapterOfEvent = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bind(statement, (Event) o);
            }

            public void bind(SupportSQLiteStatement statement, Event event) {
                // A new Event has uid 0. nullif(?, 0) in the query turns that 0 into NULL, which
                // leaves the uid value to the database.
                statement.bindLong(1, event.getUid());
                String time = EventDao_Impl.getDateConverter(EventDao_Impl.this).dateToTimestamp(event.getTime());
                if (time == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, time);
                }
                if (event.getKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, event.getKey());
                }
                if (event.getSeverity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, event.getSeverity());
                }
                if (event.getExtraInfo() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, event.getExtraInfo());
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0. The read
                // paths turn any non-zero value back into true.
                statement.bindLong(6, (long) (event.getSent() ? 1 : 0));
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict fails this statement. Because insertAll
                // wraps the batch in one transaction, the whole batch is then left uncommitted.
                return "INSERT OR ABORT INTO `Event` (`uid`,`time`,`key`,`severity`,`extraInfo`,`sent`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        __deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bind(statement, (Event) o);
            }

            public void bind(SupportSQLiteStatement statement, Event event) {
                // Only uid is bound, so the delete removes the row with that uid whatever the
                // event's other fields hold.
                statement.bindLong(1, event.getUid());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Event` WHERE `uid` = ?";
            }
        };
        __updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                bind(statement, (Event) o);
            }

            // Slots 1 to 6 set the new column values, and slot 7 is the WHERE uid. Both come from
            // the same uid, so the row is found by its uid and keeps it.
            public void bind(SupportSQLiteStatement statement, Event event) {
                statement.bindLong(1, event.getUid());
                String time = EventDao_Impl.getDateConverter(EventDao_Impl.this).dateToTimestamp(event.getTime());
                if (time == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, time);
                }
                if (event.getKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, event.getKey());
                }
                if (event.getSeverity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, event.getSeverity());
                }
                if (event.getExtraInfo() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, event.getExtraInfo());
                }
                statement.bindLong(6, (long) (event.getSent() ? 1 : 0));
                statement.bindLong(7, event.getUid());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values clash with a uniqueness constraint, the
                // clashing row is removed instead of the update failing.
                return "UPDATE OR REPLACE `Event` SET `uid` = ?,`time` = ?,`key` = ?,`severity` = ?,`extraInfo` = ?,`sent` = ? WHERE `uid` = ?";
            }
        };
        __preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM event";
            }
        };
        __preparedStmtOfClearBeforeLast = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery picks the highest uid that has the given key, and every row below
                // it is deleted, while the matching row itself is kept. For example, with uids 1
                // to 10 where the newest row with the key is 7, rows 1 to 6 go. If no row has the
                // key, the subquery yields NULL, no comparison is true, and nothing is deleted.
                return "DELETE FROM event WHERE uid < (SELECT uid FROM event WHERE `key` = ? ORDER BY uid DESC LIMIT 1)";
            }
        };
        __preparedStmtOfClearFirst = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes the rows with the lowest uids, up to count rows. For example, with uids
                // 4 to 9 and count 3, rows 4, 5 and 6 go. A count of 0 deletes nothing. In SQLite
                // a negative LIMIT means no limit, so a negative count deletes every row.
                return "DELETE FROM event WHERE uid IN (SELECT uid FROM event ORDER BY uid LIMIT ?)";
            }
        };
    }

    /**
     * This static accessor is how the anonymous adapter classes reach the converter of the
     * enclosing instance.
     */
    public static DateConverter getDateConverter(EventDao_Impl impl) {
        return impl.__dateConverter;
    }

    /**
     * Returns an empty list, so this DAO declares no type converters to be supplied from outside;
     * it creates its own DateConverter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // The statement is acquired before the transaction, and its release sits in the outer
        // finally. endTransaction commits only if setTransactionSuccessful was reached, so a
        // failing delete rolls back.
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(statement);
        }
    }

    @Override
    public void clearBeforeLast(String key) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfClearBeforeLast.acquire();
        // The key is bound before the try block, and it fills the single placeholder inside the
        // subquery.
        statement.bindString(1, key);
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearBeforeLast.release(statement);
        }
    }

    @Override
    public void clearFirst(int count) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfClearFirst.acquire();
        // The count goes straight into the LIMIT placeholder. Zero and negative values behave as
        // described on the query.
        statement.bindLong(1, count);
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearFirst.release(statement);
        }
    }

    @Override
    public void delete(Event event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of affected rows that handle returns is dropped, so deleting an event
            // that is not stored does nothing, silently.
            __deletionAdapterOfEvent.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Event> getAll() {
        // There is no ORDER BY, so the row order is whatever SQLite returns. Callers that need
        // oldest-first order should use getPending instead.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false);
        ArrayList<Event> list;
        try {
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int severityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "severity");
            int extraInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extraInfo");
            int sentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
            // The list is sized from the cursor's row count, so it grows no further while rows are
            // read.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Event event = new Event();
                event.setUid(cursor.getInt(uidIndex));
                boolean timeIsNull = cursor.isNull(timeIndex);
                String extraInfo = null;
                String time = timeIsNull ? null : cursor.getString(timeIndex);
                // A NULL time column gives a null string, which fromTimestamp maps to a null Date.
                // A stored string is parsed back with the write pattern.
                event.setTime(__dateConverter.fromTimestamp(time));
                event.setKey(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex));
                event.setSeverity(cursor.isNull(severityIndex) ? null : cursor.getString(severityIndex));
                if (!cursor.isNull(extraInfoIndex)) {
                    extraInfo = cursor.getString(extraInfoIndex);
                }
                event.setExtraInfo(extraInfo);
                event.setSent(cursor.getInt(sentIndex) != 0);
                list.add(event);
            }
        } finally {
            // The cursor is closed and the query returned for reuse even when mapping a row
            // throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public int getCount() {
        int count = 0;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM event", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false);
        try {
            // count(*) always returns exactly one row, so the 0 fallback applies only if the
            // cursor unexpectedly has no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Event> getPending() {
        // Only rows with sent = 0 are returned, in ascending uid order, so the lowest uid comes
        // first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE sent = 0 ORDER BY uid", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false);
        ArrayList<Event> list;
        try {
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int severityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "severity");
            int extraInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extraInfo");
            int sentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
            // Row mapping here is the same as in getAll: a NULL text column maps to null, and a
            // non-zero sent value maps to true.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Event event = new Event();
                event.setUid(cursor.getInt(uidIndex));
                boolean timeIsNull = cursor.isNull(timeIndex);
                String extraInfo = null;
                String time = timeIsNull ? null : cursor.getString(timeIndex);
                event.setTime(__dateConverter.fromTimestamp(time));
                event.setKey(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex));
                event.setSeverity(cursor.isNull(severityIndex) ? null : cursor.getString(severityIndex));
                if (!cursor.isNull(extraInfoIndex)) {
                    extraInfo = cursor.getString(extraInfoIndex);
                }
                event.setExtraInfo(extraInfo);
                event.setSent(cursor.getInt(sentIndex) != 0);
                list.add(event);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public void insertAll(Event... events) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole array is inserted in one transaction. If any insert aborts,
            // setTransactionSuccessful is never reached, so none of the batch is committed.
            __insertionAdapterOfEvent.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Event event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfEvent.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSent(List<Event> events) {
        // This outer transaction groups every update, so the sent flags are committed together or
        // not at all. Each inner update opens its own nested transaction and does the suspension
        // check itself. The Event objects passed in are also changed in memory, with sent set to
        // true.
        __db.beginTransaction();
        try {
            EventDao.DefaultImpls.updateSent(this, events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}

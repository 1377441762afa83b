/*
 * Implements SyncDao on top of a RoomDatabase with prepared adapters. Writes convert the two Dates
 * with DateConverter and the status with SyncStatusConverter, then bind them in column order.
 * Reads reverse those conversions and fail on any null, because every Sync column is NOT NULL.
 * Each write runs in its own transaction on the shared database. Reads take a pooled query object
 * and return it in finally.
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
import java.util.Date;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SyncDao_Impl implements SyncDao {
    /**
     * The anonymous adapters reach these converters through the static getters below. The
     * converters live as long as this DAO.
     */
    private final DateConverter __dateConverter = new DateConverter();
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSync;
    private final EntityInsertionAdapter __insertionAdapterOfSync;
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final Sync.SyncStatusConverter __syncStatusConverter;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSync;

    public SyncDao_Impl(RoomDatabase db) {
        this.__syncStatusConverter = new Sync.SyncStatusConverter();
        this.__db = db;
        this.__insertionAdapterOfSync = new EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a uid of 0 into NULL, so SQLite assigns the next
                // autoincrement key. For example, a new Sync with uid 0 becomes row 1 in a
                // never-used table. A nonzero uid is stored as given, and if it duplicates an
                // existing row, OR ABORT fails the statement.
                return "INSERT OR ABORT INTO `Sync` (`uid`,`fromTime`,`startTime`,`status`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (Sync) entity);
            }

            public void bind(SupportSQLiteStatement statement, Sync sync) {
                // The placeholder positions 1 to 4 follow the column list in the INSERT statement:
                // uid, fromTime, startTime, status.
                statement.bindLong(1, sync.getUid());
                String dateToTimestamp = SyncDao_Impl.getDateConverter(SyncDao_Impl.this).dateToTimestamp(sync.getFromTime());
                // A null from the converter is bound as NULL. The columns are NOT NULL, so such an
                // insert fails instead of storing an empty value.
                if (dateToTimestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dateToTimestamp);
                }
                String dateToTimestamp2 = SyncDao_Impl.getDateConverter(SyncDao_Impl.this).dateToTimestamp(sync.getStartTime());
                if (dateToTimestamp2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateToTimestamp2);
                }
                String syncStatusConverter = SyncDao_Impl.getSyncStatusConverter(SyncDao_Impl.this).toString(sync.getStatus());
                if (syncStatusConverter == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, syncStatusConverter);
                }
            }
        };
        this.__deletionAdapterOfSync = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public String createQuery() {
                // Only the uid is bound, so the other fields of the given Sync are ignored. A uid
                // that is not in the table deletes nothing.
                return "DELETE FROM `Sync` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (Sync) entity);
            }

            public void bind(SupportSQLiteStatement statement, Sync sync) {
                statement.bindLong(1, sync.getUid());
            }
        };
        this.__updateAdapterOfSync = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public String createQuery() {
                // The uid is bound both as the new value and as the WHERE key, so a row keeps its
                // key. An update whose uid matches no row changes nothing.
                return "UPDATE OR REPLACE `Sync` SET `uid` = ?,`fromTime` = ?,`startTime` = ?,`status` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (Sync) entity);
            }

            public void bind(SupportSQLiteStatement statement, Sync sync) {
                statement.bindLong(1, sync.getUid());
                String dateToTimestamp = SyncDao_Impl.getDateConverter(SyncDao_Impl.this).dateToTimestamp(sync.getFromTime());
                if (dateToTimestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dateToTimestamp);
                }
                String dateToTimestamp2 = SyncDao_Impl.getDateConverter(SyncDao_Impl.this).dateToTimestamp(sync.getStartTime());
                if (dateToTimestamp2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dateToTimestamp2);
                }
                String syncStatusConverter = SyncDao_Impl.getSyncStatusConverter(SyncDao_Impl.this).toString(sync.getStatus());
                if (syncStatusConverter == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, syncStatusConverter);
                }
                // Position 5 is the WHERE uid, bound from the same getter as position 1.
                statement.bindLong(5, sync.getUid());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every row but does not reset the AUTOINCREMENT counter, so after clear
                // the next insert still continues the old numbering.
                return "DELETE FROM Sync";
            }
        };
    }

    public static DateConverter getDateConverter(SyncDao_Impl _this) {
        return _this.__dateConverter;
    }

    public static Sync.SyncStatusConverter getSyncStatusConverter(SyncDao_Impl _this) {
        return _this.__syncStatusConverter;
    }

    /**
     * Returns an empty list because this DAO builds its own converters and needs none supplied by
     * the database builder.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // The shared statement is acquired before the transaction and released in the outer
        // finally. It goes back to the pool even when the delete or endTransaction throws.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfClear.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfClear.release(statement);
        }
    }

    @Override
    public void delete(Sync sync) {
        this.__db.assertNotSuspendingTransaction();
        // Runs in a transaction so the delete commits only if handle returns normally.
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfSync.handle(sync);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Sync> getAll() {
        // There is no ORDER BY, so the row order is whatever SQLite returns. Callers that need the
        // newest row use getRecent.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Sync", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int uidIndex = CursorUtil.getColumnIndex(cursor, "uid");
            int fromTimeIndex = CursorUtil.getColumnIndex(cursor, "fromTime");
            int startTimeIndex = CursorUtil.getColumnIndex(cursor, "startTime");
            int statusIndex = CursorUtil.getColumnIndex(cursor, "status");
            // The list is sized to the row count of the cursor up front, so adding rows does not
            // make it grow again.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Sync sync = new Sync();
                sync.setUid(cursor.getInt(uidIndex));
                // A null column or a string that fromTimestamp cannot turn into a Date causes the
                // IllegalStateException below. This stops the whole read, so no partial list is
                // returned.
                Date fromTime = this.__dateConverter.fromTimestamp(cursor.isNull(fromTimeIndex) ? null : cursor.getString(fromTimeIndex));
                if (fromTime == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                sync.setFromTime(fromTime);
                Date startTime = this.__dateConverter.fromTimestamp(cursor.isNull(startTimeIndex) ? null : cursor.getString(startTimeIndex));
                if (startTime == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                sync.setStartTime(startTime);
                // The status text is mapped exactly, for example "STARTED" to Status.STARTED. An
                // unknown value throws instead of keeping the STARTED default set in Sync.
                String string = null;
                if (!cursor.isNull(statusIndex)) {
                    string = cursor.getString(statusIndex);
                }
                Sync.Status fromString = this.__syncStatusConverter.fromString(string);
                if (fromString != null) {
                    sync.setStatus(fromString);
                    arrayList.add(sync);
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'ru.meldator.caltalio.nvs.room.Sync.Status', but it was NULL.");
                }
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query is released in finally, so both are freed even
            // when a conversion threw.
            cursor.close();
            query.release();
        }
    }

    @Override
    public Sync getRecent() {
        // Because uid is AUTOINCREMENT, the highest uid is the last row inserted with an assigned
        // key. A row inserted with a larger explicit uid would be chosen instead.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Sync ORDER BY uid DESC LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int uidIndex = CursorUtil.getColumnIndex(cursor, "uid");
            int fromTimeIndex = CursorUtil.getColumnIndex(cursor, "fromTime");
            int startTimeIndex = CursorUtil.getColumnIndex(cursor, "startTime");
            int statusIndex = CursorUtil.getColumnIndex(cursor, "status");
            Sync sync = null;
            // On an empty table moveToFirst is false and null is returned. A row that exists but
            // has a null or unknown value throws instead.
            if (cursor.moveToFirst()) {
                Sync sync2 = new Sync();
                sync2.setUid(cursor.getInt(uidIndex));
                Date fromTime = this.__dateConverter.fromTimestamp(cursor.isNull(fromTimeIndex) ? null : cursor.getString(fromTimeIndex));
                if (fromTime == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                sync2.setFromTime(fromTime);
                Date startTime = this.__dateConverter.fromTimestamp(cursor.isNull(startTimeIndex) ? null : cursor.getString(startTimeIndex));
                if (startTime == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                sync2.setStartTime(startTime);
                Sync.Status fromString = this.__syncStatusConverter.fromString(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                if (fromString != null) {
                    sync2.setStatus(fromString);
                    sync = sync2;
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'ru.meldator.caltalio.nvs.room.Sync.Status', but it was NULL.");
                }
            }
            return sync;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(Sync... syncArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All given rows are inserted in one transaction, so a duplicate uid or a NOT NULL
            // failure rolls every row back. An empty array commits nothing.
            this.__insertionAdapterOfSync.insert(syncArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Sync sync) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE OR REPLACE bound from this Sync. The transaction commits only
            // if it returns normally.
            this.__updateAdapterOfSync.handle(sync);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

/*
 * Stores, updates and reads Sync rows in the Sync table, in the same pattern as ProfileDao_Impl.
 * Statements are prepared once in the constructor, each write runs in its own transaction, and the
 * readers copy cursor columns back into a new Sync by fixed position. Both time fields are stored
 * as DateConverter strings and the status as its enum name through Sync.SyncStatusConverter, and
 * the readers apply the reverse conversions. Unlike profiles, existing rows can also be rewritten
 * in place through update.
 */
package ru.meldator.caltalio.journal.room;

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

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SyncDao_Impl implements SyncDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSync;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSync;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSync;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A uid of 0, the value of a new Sync, goes in as NULL through nullif. A clash with an
    // existing uid aborts the statement, and through insertAll's transaction it undoes the whole
    // batch.
    this.__insertionAdapterOfSync = new EntityInsertionAdapter<Sync>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Sync` (`uid`,`fromTime`,`startTime`,`status`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sync value) {
        stmt.bindLong(1, value.getUid());
        final String _tmp;
        _tmp = DateConverter.dateToTimestamp(value.getFromTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverter.dateToTimestamp(value.getStartTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        // The status is stored as its enum name, so COMPLETE is stored as "COMPLETE", and a null
        // status becomes SQL NULL.
        _tmp_2 = Sync.SyncStatusConverter.toString(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfSync = new EntityDeletionOrUpdateAdapter<Sync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Sync` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sync value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // UPDATE OR REPLACE rewrites every column of the row whose uid matches. If the new values
    // break a uniqueness constraint held by another row, SQLite deletes that other row and goes on
    // instead of failing. A Sync whose uid matches no row changes nothing.
    this.__updateAdapterOfSync = new EntityDeletionOrUpdateAdapter<Sync>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Sync` SET `uid` = ?,`fromTime` = ?,`startTime` = ?,`status` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sync value) {
        stmt.bindLong(1, value.getUid());
        final String _tmp;
        _tmp = DateConverter.dateToTimestamp(value.getFromTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverter.dateToTimestamp(value.getStartTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Sync.SyncStatusConverter.toString(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        // The same uid fills both the SET parameter and the WHERE parameter, so this statement
        // never moves a row to a different key.
        stmt.bindLong(5, value.getUid());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sync";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(Sync... sync) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSync.insert(sync);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Sync sync) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSync.handle(sync);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Sync sync) {
    // Like the other writes, this runs in its own transaction. The number of rows changed is not
    // passed back to the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSync.handle(sync);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, so it goes back for reuse even if the
    // delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Sync> getAll() {
    // Positions 0 to 3 in the reads below follow the aliased column order of this SELECT. An empty
    // table gives an empty list.
    final String _sql = "SELECT `sync`.`uid` AS `uid`, `sync`.`fromTime` AS `fromTime`, `sync`.`startTime` AS `startTime`, `sync`.`status` AS `status` FROM sync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<Sync> _result = new ArrayList<Sync>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sync _item;
        // new Sync() fills defaults, including the current time as startTime, but every field is
        // then overwritten from the row.
        _item = new Sync();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(0);
        _item.setUid(_tmpUid);
        final String _tmp;
        if (_cursor.isNull(1)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(1);
        }
        final Date _tmpFromTime;
        // A stored time string is turned back into a Date by DateConverter, the reverse of the
        // conversion in bind.
        _tmpFromTime = DateConverter.fromTimestamp(_tmp);
        _item.setFromTime(_tmpFromTime);
        final String _tmp_1;
        if (_cursor.isNull(2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(2);
        }
        final Date _tmpStartTime;
        _tmpStartTime = DateConverter.fromTimestamp(_tmp_1);
        _item.setStartTime(_tmpStartTime);
        final String _tmp_2;
        if (_cursor.isNull(3)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(3);
        }
        final Sync.Status _tmpStatus;
        // A stored status that is not one of the two enum names reads back as null rather than
        // failing the query.
        _tmpStatus = Sync.SyncStatusConverter.fromString(_tmp_2);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Sync getRecent() {
    // The largest uid wins. Example: with rows 1, 4 and 3 stored, the row with uid 4 is returned,
    // and an empty table gives null.
    final String _sql = "SELECT `sync`.`uid` AS `uid`, `sync`.`fromTime` AS `fromTime`, `sync`.`startTime` AS `startTime`, `sync`.`status` AS `status` FROM sync ORDER BY uid DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Sync _result;
      if(_cursor.moveToFirst()) {
        final Sync _tmp;
        _tmp = new Sync();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(0);
        _tmp.setUid(_tmpUid);
        final String _tmp_1;
        if (_cursor.isNull(1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(1);
        }
        final Date _tmpFromTime;
        _tmpFromTime = DateConverter.fromTimestamp(_tmp_1);
        _tmp.setFromTime(_tmpFromTime);
        final String _tmp_2;
        if (_cursor.isNull(2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(2);
        }
        final Date _tmpStartTime;
        _tmpStartTime = DateConverter.fromTimestamp(_tmp_2);
        _tmp.setStartTime(_tmpStartTime);
        final String _tmp_3;
        if (_cursor.isNull(3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(3);
        }
        final Sync.Status _tmpStatus;
        // This applies the same name-to-enum mapping as getAll, so an unrecognised status string
        // again becomes null.
        _tmpStatus = Sync.SyncStatusConverter.fromString(_tmp_3);
        _tmp.setStatus(_tmpStatus);
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Room DAO implementation for the SyncSettings table, which reads and writes a single settings row
 * keyed by uid 1. Each write (insert, update, clear) runs in its own transaction. Insert and
 * update use adapters, and clear uses a shared statement; all three are built once in the
 * constructor. getRecent and getFlow both read the uid-1 row and map its columns to a SyncSettings
 * the same way. getFlow wraps that query in a stream that re-runs it on the database query
 * executor whenever the table is reported changed. A missing row yields null rather than an
 * exception.
 */
package ru.meldator.caltalio.nvs.room;

import binding.InfoUpgradeBinding;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.rx.support.Preconditions;

import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import flow.FlowBuffer;
import flow.FlowCreate;
import flow.FlowObserveOn;
import flow.FlowSubscribeOn;

import rx.FlowDefaults;

import source.CallableSource;

import androidx.room.util.CursorUtil;

import scheduler.ExecutorScheduler;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SyncSettingsDao_Impl implements SyncSettingsDao {
  private final RoomDatabase __db;

  /**
   * Prepared once; its bind order must match the column list in its query: uid, monitored,
   * sendingPeriodMin.
   */
  private final EntityInsertionAdapter<SyncSettings> __insertionAdapterOfSyncSettings;

  private final EntityDeletionOrUpdateAdapter<SyncSettings> __updateAdapterOfSyncSettings;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SyncSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncSettings = new EntityInsertionAdapter<SyncSettings>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, while a uid such as 1 is stored as given. With OR
        // ABORT, a second insert of an existing uid fails with a constraint error instead of
        // overwriting the row.
        return "INSERT OR ABORT INTO `SyncSettings` (`uid`,`monitored`,`sendingPeriodMin`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncSettings value) {
        stmt.bindLong(1, value.getUid());
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false; the readers below
        // convert any non-zero value back to true.
        _tmp = value.getMonitored() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getSendingPeriodMin());
      }
    };
    this.__updateAdapterOfSyncSettings = new EntityDeletionOrUpdateAdapter<SyncSettings>(__db) {
      @Override
      public String createQuery() {
        // uid is bound both as the new value and in WHERE, so the key itself never changes. An
        // object whose uid has no row updates nothing and raises no error.
        return "UPDATE OR REPLACE `SyncSettings` SET `uid` = ?,`monitored` = ?,`sendingPeriodMin` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncSettings value) {
        stmt.bindLong(1, value.getUid());
        final int _tmp;
        _tmp = value.getMonitored() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getSendingPeriodMin());
        // The fourth parameter is the WHERE key, matched against the same uid.
        stmt.bindLong(4, value.getUid());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SyncSettings";
        return _query;
      }
    };
  }

  /**
   * Static accessor used by the anonymous Callable in getFlow to reach the database.
   */
  public static RoomDatabase getDatabase(SyncSettingsDao_Impl impl) {
    return impl.__db;
  }

  @Override
  public void insert(final SyncSettings syncSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back before the exception propagates.
      __insertionAdapterOfSyncSettings.insert(syncSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SyncSettings syncSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one object; the count of changed rows is ignored.
      __updateAdapterOfSyncSettings.handle(syncSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it is returned even when the delete or the transaction fails.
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
  public SyncSettings getRecent() {
    // Only the row with uid 1 is read; NvsSyncWorker.processSyncResponse writes its settings under
    // that same uid.
    final String _sql = "SELECT * FROM SyncSettings WHERE uid = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfMonitored = CursorUtil.getColumnIndex(_cursor, "monitored");
      final int _cursorIndexOfSendingPeriodMin = CursorUtil.getColumnIndex(_cursor, "sendingPeriodMin");
      final SyncSettings _result;
      // If the table is empty or has no uid-1 row, the cursor has no rows and null is returned.
      if(_cursor.moveToFirst()) {
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final boolean _tmpMonitored;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMonitored);
        _tmpMonitored = _tmp != 0;
        final int _tmpSendingPeriodMin;
        _tmpSendingPeriodMin = _cursor.getInt(_cursorIndexOfSendingPeriodMin);
        _result = new SyncSettings(_tmpUid,_tmpMonitored,_tmpSendingPeriodMin);
      }
      else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the query object are released on both the return path and the exception
      // path.
      _statement.release();
    }
  }

  @Override
  public FlowDefaults getFlow() {
    final String _sql = "SELECT * FROM SyncSettings WHERE uid = 1";
    // Unlike in getRecent, the statement is not released after one query, because the callable
    // reruns it for each table change. finalize releases it when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final String[] _tableNames = new String[]{"SyncSettings"};
    final Callable<SyncSettings> _callable = new Callable<SyncSettings>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public SyncSettings call() {
        // Each call opens a fresh cursor and returns null when the uid-1 row is absent.
        final Cursor _cursor = DBUtil.query(SyncSettingsDao_Impl.getDatabase(SyncSettingsDao_Impl.this), _statement, false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfMonitored = CursorUtil.getColumnIndex(_cursor, "monitored");
          final int _cursorIndexOfSendingPeriodMin = CursorUtil.getColumnIndex(_cursor, "sendingPeriodMin");
          final SyncSettings _result;
          if(_cursor.moveToFirst()) {
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final boolean _tmpMonitored;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMonitored);
            _tmpMonitored = _tmp != 0;
            final int _tmpSendingPeriodMin;
            _tmpSendingPeriodMin = _cursor.getInt(_cursorIndexOfSendingPeriodMin);
            _result = new SyncSettings(_tmpUid,_tmpMonitored,_tmpSendingPeriodMin);
          }
          else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // Builds the stream over the SyncSettings table, run on the database query executor
    final Executor _queryExecutor = __db.getQueryExecutor();
    // One scheduler backed by Room's query executor is shared by the subscribeOn, observeOn and
    // buffer stages below.
    final ExecutorScheduler _scheduler = new ExecutorScheduler(_queryExecutor);
    final CallableSource _source = new CallableSource(_callable);
    final InfoUpgradeBinding _onSubscribe = new InfoUpgradeBinding(_tableNames, 10, __db);
    final FlowCreate _create = new FlowCreate(0, _onSubscribe);
    final FlowSubscribeOn _subscribeOn = new FlowSubscribeOn(_create, _scheduler, false);
    final FlowObserveOn _observeOn = new FlowObserveOn(_subscribeOn, _scheduler);
    final int _bufferSize = FlowDefaults.bufferSize;
    Preconditions.requirePositive(_bufferSize, "bufferSize");
    final FlowBuffer _buffer = new FlowBuffer(_observeOn, _scheduler, _bufferSize);
    // Each table change is mapped to the query (MultiRoleHolder kind 23 in the merged code)
    final Function<Object, MaybeSource<SyncSettings>> _mapper = _change -> _source;
    Preconditions.requirePositive(Integer.MAX_VALUE, "maxConcurrency");
    return new FlowBuffer(_buffer, _mapper);
  }

  /**
   * No type converters are needed, since every column is read and written as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

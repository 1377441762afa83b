/*
 * Stores and reads Inventory rows through Room: each Inventory and its nested InventoryParams are
 * flattened into one 15-column row of the Inventory table, then rebuilt from the cursor on read.
 * Each write method (insertAll, delete, clear) runs its statement in its own transaction, which is
 * rolled back if the statement throws. The read methods (getRecent, getAll) use pooled query
 * objects that are released, together with the cursor, in a finally block. Every Date column
 * passes through one shared DateConverter, which turns Dates into strings on write and strings
 * back into Dates on read.
 */
package ru.meldator.caltalio.nvs.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InventoryDao_Impl implements InventoryDao {
  /**
   * Database that supplies the connection, the transactions and the statement pool used by every
   * method here.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance is shared by the insert binder and both read methods. On write, a null
   * result from it is bound as SQL NULL.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Writes one row for each Inventory passed to insertAll, using the SQL from createQuery and the
   * values from bind.
   */
  private final EntityInsertionAdapter<Inventory> __insertionAdapterOfInventory;

  private final EntityDeletionOrUpdateAdapter<Inventory> __deletionAdapterOfInventory;

  /**
   * Reusable statement for clear(). Each acquire must be paired with a release so the compiled
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public InventoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventory = new EntityInsertionAdapter<Inventory>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 15 used in bind(), so adding or
        // reordering a column means changing both together. nullif(?, 0) sends a uid of 0 as NULL
        // instead of as key 0. OR ABORT makes a conflict throw, and in insertAll that rolls back
        // the whole batch.
        return "INSERT OR ABORT INTO `Inventory` (`uid`,`license`,`kind`,`version`,`node_id`,`node_name`,`platform`,`os_version`,`device`,`device_id`,`dst_create_datetime`,`keys_dictionaries_update_id`,`keys_dictionaries_update_datetime`,`node_applications`,`active_security_gateway`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inventory value) {
        // Index 1 is the uid, which passes through the nullif in the SQL above.
        stmt.bindLong(1, value.getUid());
        // The license date is optional: when the converter returns null, the column is stored as
        // SQL NULL.
        final String _tmp = __dateConverter.dateToTimestamp(value.getLicense());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // kind, version and most of the params strings are bound without a null branch, unlike
        // node_id and keys_dictionaries_update_id, so their getters are expected to return
        // non-null values here.
        stmt.bindString(3, value.getKind());
        stmt.bindString(4, value.getVersion());
        // The nested params fill columns 5 to 15. A null params object fails at the first getter
        // call.
        final InventoryParams _tmpParams = value.getParams();
        if (_tmpParams.getNodeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpParams.getNodeId());
        }
        stmt.bindString(6, _tmpParams.getNodeName());
        stmt.bindString(7, _tmpParams.getPlatform());
        stmt.bindString(8, _tmpParams.getOsVersion());
        stmt.bindString(9, _tmpParams.getDevice());
        stmt.bindString(10, _tmpParams.getDeviceId());
        // Whatever the converter returns is written here. The read methods later reject any row
        // whose dst_create_datetime converts back to null.
        final String _tmp_1 = __dateConverter.dateToTimestamp(_tmpParams.getDstDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // A null update id, which the main InventoryParams constructor produces from an empty
        // string, is stored as SQL NULL.
        if (_tmpParams.getUpdateId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmpParams.getUpdateId());
        }
        final String _tmp_2 = __dateConverter.dateToTimestamp(_tmpParams.getUpdateTime());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        stmt.bindString(14, _tmpParams.getApps());
        stmt.bindString(15, _tmpParams.getActiveSecurityGateway());
      }
    };
    this.__deletionAdapterOfInventory = new EntityDeletionOrUpdateAdapter<Inventory>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by uid only and every other field of the entity is ignored. A uid with
        // no matching row deletes nothing.
        return "DELETE FROM `Inventory` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inventory value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one statement and binds no arguments, unlike delete(), which needs
        // an entity.
        final String _query = "DELETE FROM Inventory";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes for the database to supply; the DateConverter used here is
   * created directly in its field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final Inventory... inventories) {
    // All entities go into one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written, so either the whole array is
    // stored or none of it. An empty array commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventory.insert(inventories);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Inventory inventory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the uid and executes the DELETE; the affected row count it produces is not
      // used.
      __deletionAdapterOfInventory.handle(inventory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to its shared slot even if beginTransaction or the delete throws.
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
  public Inventory getRecent() {
    // Returns the row with the largest uid: of rows with uid 3, 7 and 5 it returns 7. An empty
    // table gives null.
    final String _sql = "SELECT * FROM Inventory ORDER BY uid DESC LIMIT 1";
    // The SQL has no placeholders, hence 0 arguments. The pooled query object is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, so the query may return its columns in any
      // order. A missing column throws before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "node_name");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDstDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_create_datetime");
      final int _cursorIndexOfUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "keys_dictionaries_update_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "keys_dictionaries_update_datetime");
      final int _cursorIndexOfApps = CursorUtil.getColumnIndexOrThrow(_cursor, "node_applications");
      final int _cursorIndexOfActiveSecurityGateway = CursorUtil.getColumnIndexOrThrow(_cursor, "active_security_gateway");
      final Inventory _result;
      if (_cursor.moveToFirst()) {
        // The params object starts from its no-arg defaults. local_time has no column here, so it
        // keeps the time this object was created.
        final InventoryParams _tmpParams = new InventoryParams();
        final String _tmpNodeId;
        // node_id is nullable in the entity, so a database NULL stays null.
        if (_cursor.isNull(_cursorIndexOfNodeId)) {
          _tmpNodeId = null;
        } else {
          _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
        }
        _tmpParams.setNodeId(_tmpNodeId);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        _tmpParams.setNodeName(_tmpNodeName);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _tmpParams.setPlatform(_tmpPlatform);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        _tmpParams.setOsVersion(_tmpOsVersion);
        final String _tmpDevice;
        _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
        _tmpParams.setDevice(_tmpDevice);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _tmpParams.setDeviceId(_tmpDeviceId);
        final Date _tmpDstDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDstDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDstDate);
        }
        // dst_create_datetime must give a non-null Date. A NULL column, or any value the converter
        // turns into null, makes the whole read throw instead of returning the row.
        final Date _tmp_1 = __dateConverter.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDstDate = _tmp_1;
        }
        _tmpParams.setDstDate(_tmpDstDate);
        final String _tmpUpdateId;
        if (_cursor.isNull(_cursorIndexOfUpdateId)) {
          _tmpUpdateId = null;
        } else {
          _tmpUpdateId = _cursor.getString(_cursorIndexOfUpdateId);
        }
        _tmpParams.setUpdateId(_tmpUpdateId);
        final Date _tmpUpdateTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        // Unlike the dst date, a null update time is accepted and stored in params as null.
        _tmpUpdateTime = __dateConverter.fromTimestamp(_tmp_2);
        _tmpParams.setUpdateTime(_tmpUpdateTime);
        final String _tmpApps;
        _tmpApps = _cursor.getString(_cursorIndexOfApps);
        _tmpParams.setApps(_tmpApps);
        final String _tmpActiveSecurityGateway;
        _tmpActiveSecurityGateway = _cursor.getString(_cursorIndexOfActiveSecurityGateway);
        _tmpParams.setActiveSecurityGateway(_tmpActiveSecurityGateway);
        _result = new Inventory();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        final Date _tmpLicense;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLicense)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLicense);
        }
        // The license date is optional too; a null result stays null on the entity.
        _tmpLicense = __dateConverter.fromTimestamp(_tmp_3);
        _result.setLicense(_tmpLicense);
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        _result.setKind(_tmpKind);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        _result.setParams(_tmpParams);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a conversion above throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Inventory> getAll() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM Inventory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "node_name");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDstDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_create_datetime");
      final int _cursorIndexOfUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "keys_dictionaries_update_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "keys_dictionaries_update_datetime");
      final int _cursorIndexOfApps = CursorUtil.getColumnIndexOrThrow(_cursor, "node_applications");
      final int _cursorIndexOfActiveSecurityGateway = CursorUtil.getColumnIndexOrThrow(_cursor, "active_security_gateway");
      // The list is presized to the row count. An empty table returns an empty list, never null.
      final List<Inventory> _result = new ArrayList<Inventory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Inventory _item;
        // Each row gets its own params object, so the returned items share no mutable state.
        final InventoryParams _tmpParams = new InventoryParams();
        final String _tmpNodeId;
        if (_cursor.isNull(_cursorIndexOfNodeId)) {
          _tmpNodeId = null;
        } else {
          _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
        }
        _tmpParams.setNodeId(_tmpNodeId);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        _tmpParams.setNodeName(_tmpNodeName);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _tmpParams.setPlatform(_tmpPlatform);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        _tmpParams.setOsVersion(_tmpOsVersion);
        final String _tmpDevice;
        _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
        _tmpParams.setDevice(_tmpDevice);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _tmpParams.setDeviceId(_tmpDeviceId);
        final Date _tmpDstDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDstDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDstDate);
        }
        final Date _tmp_1 = __dateConverter.fromTimestamp(_tmp);
        // A single row whose dst date converts to null aborts the whole call, and no partial list
        // is returned.
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDstDate = _tmp_1;
        }
        _tmpParams.setDstDate(_tmpDstDate);
        final String _tmpUpdateId;
        if (_cursor.isNull(_cursorIndexOfUpdateId)) {
          _tmpUpdateId = null;
        } else {
          _tmpUpdateId = _cursor.getString(_cursorIndexOfUpdateId);
        }
        _tmpParams.setUpdateId(_tmpUpdateId);
        final Date _tmpUpdateTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = __dateConverter.fromTimestamp(_tmp_2);
        _tmpParams.setUpdateTime(_tmpUpdateTime);
        final String _tmpApps;
        _tmpApps = _cursor.getString(_cursorIndexOfApps);
        _tmpParams.setApps(_tmpApps);
        final String _tmpActiveSecurityGateway;
        _tmpActiveSecurityGateway = _cursor.getString(_cursorIndexOfActiveSecurityGateway);
        _tmpParams.setActiveSecurityGateway(_tmpActiveSecurityGateway);
        _item = new Inventory();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        final Date _tmpLicense;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLicense)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLicense);
        }
        _tmpLicense = __dateConverter.fromTimestamp(_tmp_3);
        _item.setLicense(_tmpLicense);
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        _item.setKind(_tmpKind);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        _item.setParams(_tmpParams);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

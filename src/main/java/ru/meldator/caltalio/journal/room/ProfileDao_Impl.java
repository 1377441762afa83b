/*
 * Stores and reads Profile rows in the Profile table through Room's RoomDatabase. The constructor
 * prepares three reusable statements, for insert, delete by uid and delete all. Each write method
 * runs its statement inside its own transaction, so a failure leaves the table as it was. The two
 * readers run a fixed SELECT and copy each cursor column back into a fresh Profile through its
 * setters, turning the two date columns back into Date objects with DateConverter. The column
 * order in the INSERT, the parameter indexes in bind and the cursor positions in the readers must
 * stay in step, or values land in the wrong fields without any error.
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

public final class ProfileDao_Impl implements ProfileDao {
  /**
   * Every statement and query here runs against this database. Transactions begun on it are what
   * make each write all-or-nothing.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProfile;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProfile;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a key clash fail the statement with an exception. nullif(?, 0) sends a
    // uid of 0, the value of a Profile never loaded from the table, as NULL rather than 0; with an
    // integer primary key, SQLite then picks a fresh key.
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Profile` (`uid`,`assemblyType`,`nodeID`,`nodeName`,`clientVersion`,`connectVersion`,`platform`,`os`,`device`,`deviceID`,`dstDate`,`licenseDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Parameter indexes follow the column list in createQuery, not Profile's constructor
        // order. For example, clientVersion is 5 and connectVersion is 6 here, although the
        // constructor takes them second and last.
        stmt.bindLong(1, value.getUid());
        // Each null string goes through bindNull, because Android's bindString rejects a null
        // argument.
        if (value.getAssemblyType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssemblyType());
        }
        if (value.getNodeID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNodeID());
        }
        if (value.getNodeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNodeName());
        }
        if (value.getClientVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientVersion());
        }
        if (value.getConnectVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConnectVersion());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlatform());
        }
        if (value.getOs() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOs());
        }
        if (value.getDevice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDevice());
        }
        if (value.getDeviceID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceID());
        }
        final String _tmp;
        // Dates are stored as the string DateConverter produces, and a null result from the
        // converter is stored as SQL NULL.
        _tmp = DateConverter.dateToTimestamp(value.getDstDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverter.dateToTimestamp(value.getLicenseDate());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
      }
    };
    // Matches on uid only, so the other fields of the given Profile play no part. A Profile whose
    // uid was never set looks for key 0.
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Profile` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // Lower-case profile names the same table as `Profile`, since SQLite identifiers ignore case.
    // acquire and release let repeated clear calls share one compiled statement instead of
    // preparing it each time.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  /**
   * Lists no converter classes to be supplied from outside, since DateConverter is called here
   * through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(Profile... profile) {
    // If any row fails, for example on a duplicate uid under OR ABORT, the exception skips
    // setTransactionSuccessful. endTransaction then rolls back the rows this call had already
    // inserted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Profile profile) {
    // A Profile with no matching row deletes nothing and raises no error. The deleted-row count
    // from handle is discarded.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even when executing or committing throws.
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
  public List<Profile> getAll() {
    // The aliases fix the column order, and the reads below use positions 0 to 11 in that order
    // instead of looking columns up by name.
    final String _sql = "SELECT `profile`.`uid` AS `uid`, `profile`.`assemblyType` AS `assemblyType`, `profile`.`nodeID` AS `nodeID`, `profile`.`nodeName` AS `nodeName`, `profile`.`clientVersion` AS `clientVersion`, `profile`.`connectVersion` AS `connectVersion`, `profile`.`platform` AS `platform`, `profile`.`os` AS `os`, `profile`.`device` AS `device`, `profile`.`deviceID` AS `deviceID`, `profile`.`dstDate` AS `dstDate`, `profile`.`licenseDate` AS `licenseDate` FROM profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the acquired query are both freed in the finally below, whether reading
    // succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // An empty table gives an empty list, never null. The list is sized from the row count
      // before the loop.
      final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Profile _item;
        _item = new Profile();
        final int _tmpUid;
        // uid is read as a plain int with no isNull check, unlike the text columns.
        _tmpUid = _cursor.getInt(0);
        _item.setUid(_tmpUid);
        final String _tmpAssemblyType;
        // Each text column is tested with isNull first, and SQL NULL becomes a Java null in the
        // field.
        if (_cursor.isNull(1)) {
          _tmpAssemblyType = null;
        } else {
          _tmpAssemblyType = _cursor.getString(1);
        }
        _item.setAssemblyType(_tmpAssemblyType);
        final String _tmpNodeID;
        if (_cursor.isNull(2)) {
          _tmpNodeID = null;
        } else {
          _tmpNodeID = _cursor.getString(2);
        }
        _item.setNodeID(_tmpNodeID);
        final String _tmpNodeName;
        if (_cursor.isNull(3)) {
          _tmpNodeName = null;
        } else {
          _tmpNodeName = _cursor.getString(3);
        }
        _item.setNodeName(_tmpNodeName);
        final String _tmpClientVersion;
        if (_cursor.isNull(4)) {
          _tmpClientVersion = null;
        } else {
          _tmpClientVersion = _cursor.getString(4);
        }
        _item.setClientVersion(_tmpClientVersion);
        final String _tmpConnectVersion;
        if (_cursor.isNull(5)) {
          _tmpConnectVersion = null;
        } else {
          _tmpConnectVersion = _cursor.getString(5);
        }
        _item.setConnectVersion(_tmpConnectVersion);
        final String _tmpPlatform;
        if (_cursor.isNull(6)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(6);
        }
        _item.setPlatform(_tmpPlatform);
        final String _tmpOs;
        if (_cursor.isNull(7)) {
          _tmpOs = null;
        } else {
          _tmpOs = _cursor.getString(7);
        }
        _item.setOs(_tmpOs);
        final String _tmpDevice;
        if (_cursor.isNull(8)) {
          _tmpDevice = null;
        } else {
          _tmpDevice = _cursor.getString(8);
        }
        _item.setDevice(_tmpDevice);
        final String _tmpDeviceID;
        if (_cursor.isNull(9)) {
          _tmpDeviceID = null;
        } else {
          _tmpDeviceID = _cursor.getString(9);
        }
        _item.setDeviceID(_tmpDeviceID);
        final String _tmp;
        if (_cursor.isNull(10)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(10);
        }
        final Date _tmpDstDate;
        // The stored date string is turned back into a Date by DateConverter, the reverse of the
        // conversion in bind.
        _tmpDstDate = DateConverter.fromTimestamp(_tmp);
        _item.setDstDate(_tmpDstDate);
        final String _tmp_1;
        if (_cursor.isNull(11)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(11);
        }
        final Date _tmpLicenseDate;
        _tmpLicenseDate = DateConverter.fromTimestamp(_tmp_1);
        _item.setLicenseDate(_tmpLicenseDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Profile getRecent() {
    // Returns the row with the largest uid. Example: with uids 2, 9 and 5 stored, the row with uid
    // 9 comes back.
    final String _sql = "SELECT `profile`.`uid` AS `uid`, `profile`.`assemblyType` AS `assemblyType`, `profile`.`nodeID` AS `nodeID`, `profile`.`nodeName` AS `nodeName`, `profile`.`clientVersion` AS `clientVersion`, `profile`.`connectVersion` AS `connectVersion`, `profile`.`platform` AS `platform`, `profile`.`os` AS `os`, `profile`.`device` AS `device`, `profile`.`deviceID` AS `deviceID`, `profile`.`dstDate` AS `dstDate`, `profile`.`licenseDate` AS `licenseDate` FROM profile ORDER BY uid DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Profile _result;
      // moveToFirst is false only when the query found no row, which is the case where null is
      // returned.
      if(_cursor.moveToFirst()) {
        final Profile _tmp;
        _tmp = new Profile();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(0);
        _tmp.setUid(_tmpUid);
        final String _tmpAssemblyType;
        if (_cursor.isNull(1)) {
          _tmpAssemblyType = null;
        } else {
          _tmpAssemblyType = _cursor.getString(1);
        }
        _tmp.setAssemblyType(_tmpAssemblyType);
        final String _tmpNodeID;
        if (_cursor.isNull(2)) {
          _tmpNodeID = null;
        } else {
          _tmpNodeID = _cursor.getString(2);
        }
        _tmp.setNodeID(_tmpNodeID);
        final String _tmpNodeName;
        if (_cursor.isNull(3)) {
          _tmpNodeName = null;
        } else {
          _tmpNodeName = _cursor.getString(3);
        }
        _tmp.setNodeName(_tmpNodeName);
        final String _tmpClientVersion;
        if (_cursor.isNull(4)) {
          _tmpClientVersion = null;
        } else {
          _tmpClientVersion = _cursor.getString(4);
        }
        _tmp.setClientVersion(_tmpClientVersion);
        final String _tmpConnectVersion;
        if (_cursor.isNull(5)) {
          _tmpConnectVersion = null;
        } else {
          _tmpConnectVersion = _cursor.getString(5);
        }
        _tmp.setConnectVersion(_tmpConnectVersion);
        final String _tmpPlatform;
        if (_cursor.isNull(6)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(6);
        }
        _tmp.setPlatform(_tmpPlatform);
        final String _tmpOs;
        if (_cursor.isNull(7)) {
          _tmpOs = null;
        } else {
          _tmpOs = _cursor.getString(7);
        }
        _tmp.setOs(_tmpOs);
        final String _tmpDevice;
        if (_cursor.isNull(8)) {
          _tmpDevice = null;
        } else {
          _tmpDevice = _cursor.getString(8);
        }
        _tmp.setDevice(_tmpDevice);
        final String _tmpDeviceID;
        if (_cursor.isNull(9)) {
          _tmpDeviceID = null;
        } else {
          _tmpDeviceID = _cursor.getString(9);
        }
        _tmp.setDeviceID(_tmpDeviceID);
        final String _tmp_1;
        if (_cursor.isNull(10)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(10);
        }
        final Date _tmpDstDate;
        _tmpDstDate = DateConverter.fromTimestamp(_tmp_1);
        _tmp.setDstDate(_tmpDstDate);
        final String _tmp_2;
        if (_cursor.isNull(11)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(11);
        }
        final Date _tmpLicenseDate;
        _tmpLicenseDate = DateConverter.fromTimestamp(_tmp_2);
        _tmp.setLicenseDate(_tmpLicenseDate);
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

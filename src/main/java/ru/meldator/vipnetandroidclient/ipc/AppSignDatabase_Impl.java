/*
 * Room implementation of AppSignDatabase over one table, AppSign. createOpenHelper wraps an
 * AppSignOpenDelegate and two identity hashes in a RoomOpenHelper and builds the helper through
 * the configured factory. The static accessors let outside code reach the protected callback list
 * and set the database field. The DAO is created lazily and cached. No auto-migrations or
 * auto-migration specs are declared.
 */
package ru.meldator.vipnetandroidclient.ipc;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.callbacks.AppSignOpenDelegate;
import app.installer.DataHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AppSignDatabase_Impl extends AppSignDatabase {
   public volatile DataHolder daoInstance;

   /**
    * All three static bridges return the same mCallbacks list.
    */
   public static List callbacksForDropAllTables(AppSignDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List callbacksForCreate(AppSignDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static void setDatabase(AppSignDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.mDatabase = database;
   }

   public static List callbacksForOpen(AppSignDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   @Override
   public final void clearAllTables() {
      // The delete runs in a transaction. The finally block then forces a full WAL checkpoint and
      // runs VACUUM only when no outer transaction is still open, because SQLite rejects VACUUM
      // inside a transaction.
      this.assertNotMainThread();
      SupportSQLiteDatabase _db = this.getOpenHelper().getWritableDatabase();

      try {
         this.beginTransaction();
         _db.execSQL("DELETE FROM `AppSign`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap _shadowTablesMap = new HashMap(0);
      HashMap _viewTables = new HashMap(0);
      // Only AppSign is tracked, with no shadow tables or views, so invalidation observers hear
      // only about that table.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"AppSign"});
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new AppSignOpenDelegate(this), "b9b65c729b64d48973ec9b8a135e86ee", "a3e294d15a649b7e4955116e7b29d90b");
      Context context = config.context;
      SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   @Override
   public final DataHolder appSignDao() {
      // Double-checked locking: the volatile field lets later calls skip the lock, and the second
      // check under synchronized ensures only one DataHolder is ever created.
      if (this.daoInstance != null) {
         return this.daoInstance;
      } else {
         synchronized(this) {
            if (this.daoInstance == null) {
               this.daoInstance = new DataHolder(this);
            }

            return this.daoInstance;
         }
      }
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      List _autoMigrations = new ArrayList();
      return _autoMigrations;
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      Set _autoMigrationSpecs = new HashSet();
      return _autoMigrationSpecs;
   }

   @Override
   public final Map getRequiredTypeConverters() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(DataHolder.class, Collections.emptyList());
      return _typeConvertersMap;
   }
}

/*
 * Concrete Room database behind PoliciesDatabase. It creates each DAO lazily, once per database
 * object, using double-checked locking over volatile fields. It builds the SQLite open helper from
 * a RoomOpenHelper that wraps PoliciesSchemaDelegate, and it registers six tables with the
 * invalidation tracker. clearAllTables empties those same six tables in one transaction, then
 * checkpoints and vacuums the file. The static accessors expose the protected mCallbacks,
 * mDatabase and invalidation-tracker setup of RoomDatabase to the schema delegate.
 */
package com.meldator.policies.storage;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.AppSignatureDao;
import app.database.DbUtils;
import app.database.PolicyCleaner;
import app.database.PublicKeyInfoDao;
import app.database.UninstallDisabledAppDao;
import app.database.UserAccountDao;


import kotlin.jvm.internal.Intrinsics;

import schema.PoliciesSchemaDelegate;

public final class PoliciesDatabase_Impl extends PoliciesDatabase {
    /**
     * Each cached DAO stays null until its getter first runs; volatile makes the unlocked first
     * read in the getter see a fully built object.
     */
    public volatile PublicKeyInfoDao _publicKeyInfoDao;
    public volatile PolicyCleaner _disabledAppDao;
    public volatile UninstallDisabledAppDao _uninstallDisabledAppDao;
    public volatile AppSignatureDao _appSignatureDao;
    public volatile UserAccountDao _userAccountDao;

    // Accessors for the open helper delegate, which cannot reach the protected fields itself.
    public static List getCallbacksSnapshot(PoliciesDatabase_Impl database) {
        return database.mCallbacks;
    }

    /**
     * All three list accessors return the same mCallbacks list, not copies.
     */
    public static List getCallbacksForCreate(PoliciesDatabase_Impl database) {
        return database.mCallbacks;
    }

    /**
     * Replaces the database handle that RoomDatabase uses for this instance.
     */
    public static void setDatabase(PoliciesDatabase_Impl database, SupportSQLiteDatabase sqliteDatabase) {
        database.mDatabase = sqliteDatabase;
    }

    public static List getCallbackList(PoliciesDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static void initInvalidationTracker(PoliciesDatabase_Impl database, SupportSQLiteDatabase sqliteDatabase) {
        database.internalInitInvalidationTracker(sqliteDatabase);
    }

    @Override
    public final PolicyCleaner getDisabledAppDao() {
        // Fast path without locking once the DAO exists.
        if (_disabledAppDao != null) {
            return _disabledAppDao;
        }
        PolicyCleaner dao;
        // The second null check under the lock means concurrent first callers all get the same
        // PolicyCleaner.
        synchronized (this) {
            if (_disabledAppDao == null) {
                _disabledAppDao = new PolicyCleaner(this);
            }
            dao = _disabledAppDao;
        }
        return dao;
    }

    /**
     * The other four getters below repeat this same lazy, locked creation for their own field.
     */
    @Override
    public final void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so a failure partway rolls every table back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PublicKeyInfo`");
            _db.execSQL("DELETE FROM `DisabledApp`");
            _db.execSQL("DELETE FROM `UninstallDisabledApp`");
            _db.execSQL("DELETE FROM `WhitelistApp`");
            _db.execSQL("DELETE FROM `UserAccount`");
            _db.execSQL("DELETE FROM `AppSignature`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after an exception; without setTransactionSuccessful the deletes are
            // discarded.
            super.endTransaction();
            // A FULL checkpoint moves the write-ahead log into the main file; the returned cursor
            // is closed at once because its rows are not used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If a caller's outer transaction is still
            // open, the nested endTransaction leaves it active and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are tracked, so both maps are empty. The six names are the
        // same tables that clearAllTables empties.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "PublicKeyInfo","DisabledApp","UninstallDisabledApp","WhitelistApp","UserAccount","AppSignature");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // RoomOpenHelper compares these two hash strings with those stored in the database file to
        // detect a schema that does not match.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new PoliciesSchemaDelegate(this), "57c9a9ea8c53bda1f10616e3803dafb9", "47dc40586838d58ee51aba196e1dcc35");
        final Context _context = config.context;
        // Throws at once if the configuration has no context.
        Intrinsics.checkNotNullParameter(_context, "context");
        // The two false flags are useNoBackupDirectory and allowDataLossOnRecovery.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false);
        // The factory in the configuration decides which helper implementation is actually used.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final PublicKeyInfoDao getPublicKeyInfoDao() {
        if (_publicKeyInfoDao != null) {
            return _publicKeyInfoDao;
        }
        PublicKeyInfoDao dao;
        synchronized (this) {
            if (_publicKeyInfoDao == null) {
                _publicKeyInfoDao = new PublicKeyInfoDao(this);
            }
            dao = _publicKeyInfoDao;
        }
        return dao;
    }

    @Override
    public final UninstallDisabledAppDao getUninstallDisabledAppDao() {
        if (_uninstallDisabledAppDao != null) {
            return _uninstallDisabledAppDao;
        }
        UninstallDisabledAppDao dao;
        synchronized (this) {
            if (_uninstallDisabledAppDao == null) {
                _uninstallDisabledAppDao = new UninstallDisabledAppDao(this);
            }
            dao = _uninstallDisabledAppDao;
        }
        return dao;
    }

    @Override
    public final UserAccountDao getUserAccountDao() {
        if (_userAccountDao != null) {
            return _userAccountDao;
        }
        UserAccountDao dao;
        synchronized (this) {
            if (_userAccountDao == null) {
                _userAccountDao = new UserAccountDao(this);
            }
            dao = _userAccountDao;
        }
        return dao;
    }

    @Override
    public final AppSignatureDao getAppSignatureDao() {
        if (_appSignatureDao != null) {
            return _appSignatureDao;
        }
        AppSignatureDao dao;
        synchronized (this) {
            if (_appSignatureDao == null) {
                _appSignatureDao = new AppSignatureDao(this);
            }
            dao = _appSignatureDao;
        }
        return dao;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // A new empty list, so no auto-migrations are declared.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecs;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class, plus DbUtils, is mapped to an empty list, meaning none of them requires
        // a type converter.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PublicKeyInfoDao.class, Collections.emptyList());
        _typeConvertersMap.put(PolicyCleaner.class, Collections.emptyList());
        _typeConvertersMap.put(UninstallDisabledAppDao.class, Collections.emptyList());
        _typeConvertersMap.put(AppSignatureDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserAccountDao.class, Collections.emptyList());
        _typeConvertersMap.put(DbUtils.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}

package ru.meldator.vipnetandroidclient.provider.status.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.settings.binding.ClientStatusDao;
import app.settings.binding.ExtraInfoDao;
import app.statusdb.StatusInfoDao;

import persistence.UpdateAdapter;

import support.EntityInserter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of StatusInfoDatabase: the schema of the status_info, client_status_info and
 * extra_info tables and the DAOs, each created at most once per database instance.
 */
public final class StatusInfoDatabase_Impl extends StatusInfoDatabase {
    private volatile StatusInfoDao _statusInfoDao;

    private volatile ClientStatusDao _clientStatusDao;

    private volatile ExtraInfoDao _extraInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `status_info` (`id` INTEGER PRIMARY KEY NOT NULL, `status` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `client_status_info` (`id` INTEGER PRIMARY KEY NOT NULL, `status` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `extra_info` (`id` INTEGER PRIMARY KEY NOT NULL, `firebaseMessagingToken` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c0e7a5d2b9f41e8a6d3c1b0f8e2a7d5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `status_info`");
                _db.execSQL("DROP TABLE IF EXISTS `client_status_info`");
                _db.execSQL("DROP TABLE IF EXISTS `extra_info`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4c0e7a5d2b9f41e8a6d3c1b0f8e2a7d5", "a1f3b5c7d9e0f2a4b6c8d0e2f4a6b8c0");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "status_info", "client_status_info", "extra_info");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `status_info`");
            _db.execSQL("DELETE FROM `client_status_info`");
            _db.execSQL("DELETE FROM `extra_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(StatusInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ClientStatusDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ExtraInfoDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public StatusInfoDao statusInfoDao() {
        if (_statusInfoDao != null) {
            return _statusInfoDao;
        }
        synchronized (this) {
            if (_statusInfoDao == null) {
                _statusInfoDao = new StatusInfoDao(this);
            }
            return _statusInfoDao;
        }
    }

    @Override
    public ClientStatusDao clientStatusInfoDao() {
        if (_clientStatusDao != null) {
            return _clientStatusDao;
        }
        synchronized (this) {
            if (_clientStatusDao == null) {
                _clientStatusDao = new ClientStatusDao(this, new EntityInserter(this, EntityInserter.CLIENT_STATUS_INFO));
            }
            return _clientStatusDao;
        }
    }

    @Override
    public ExtraInfoDao extraInfoDao() {
        if (_extraInfoDao != null) {
            return _extraInfoDao;
        }
        synchronized (this) {
            if (_extraInfoDao == null) {
                ExtraInfoDao dao = new ExtraInfoDao();
                dao.database = this;
                dao.inserter = new EntityInserter(this, EntityInserter.EXTRA_INFO);
                dao.updateAdapter = new UpdateAdapter(this);
                _extraInfoDao = dao;
            }
            return _extraInfoDao;
        }
    }
}

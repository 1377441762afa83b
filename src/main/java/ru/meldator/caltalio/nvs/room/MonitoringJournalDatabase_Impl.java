/*
 * Sets up the Room database for the four tables Event, Inventory, Sync and SyncSettings, and hands
 * out one DAO per table. createOpenHelper wraps a schema delegate in a RoomOpenHelper. The
 * delegate creates and drops the tables, passes create and open events on to registered callbacks,
 * and checks the live schema against the expected column sets. The DAO getters create each
 * implementation lazily, only once, and share this instance with it. clearAllTables empties every
 * table in one transaction and then compacts the file, so it must run off the main thread.
 */
package ru.meldator.caltalio.nvs.room;

import app.vpn.util.VpnEnumUtils;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.x_2;
import androidx.room.y_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class MonitoringJournalDatabase_Impl extends MonitoringJournalDatabase {
    /**
     * Each DAO field starts null and is filled by its getter. The fields are volatile so that the
     * unsynchronized first read in a getter sees an instance that is fully built after another
     * thread assigns it inside the synchronized block.
     */
    private volatile EventDao _eventDao;
    private volatile InventoryDao _inventoryDao;
    private volatile SyncDao _syncDao;
    private volatile SyncSettingsDao _syncSettingsDao;

    @Override
    public void clearAllTables() {
        // Room throws if this runs on the main thread without main-thread queries allowed, because
        // the deletes and VACUUM below can be slow.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes share one transaction, so a failure part way leaves every table as
            // it was. There are no foreign keys, so the order of the deletes does not matter.
            super.beginTransaction();
            db.execSQL("DELETE FROM `Event`");
            db.execSQL("DELETE FROM `Inventory`");
            db.execSQL("DELETE FROM `Sync`");
            db.execSQL("DELETE FROM `SyncSettings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so the checkpoint happens even when a delete threw. VACUUM is
            // skipped while the connection is still inside an outer transaction, because SQLite
            // refuses VACUUM there; it runs only after the outermost transaction has ended.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The tracker watches exactly the four table names listed here, and both maps are empty. A
        // table added to the schema must also be added here, or its observers never get change
        // notices.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Event", "Inventory", "Sync", "SyncSettings");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash passed after the delegate is the same string that createAllTables writes
        // into room_master_table. RoomOpenHelper compares the two on open to detect a schema that
        // does not match.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new x_2(11) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every statement uses IF NOT EXISTS, so running it against a file that already
                // has these tables changes nothing. With AUTOINCREMENT on uid, SQLite never reuses
                // a key, even after rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT, `key` TEXT, `severity` TEXT, `extraInfo` TEXT, `sent` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Inventory` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `license` TEXT, `kind` TEXT NOT NULL, `version` TEXT NOT NULL, `node_id` TEXT, `node_name` TEXT NOT NULL, `platform` TEXT NOT NULL, `os_version` TEXT NOT NULL, `device` TEXT NOT NULL, `device_id` TEXT NOT NULL, `dst_create_datetime` TEXT NOT NULL, `keys_dictionaries_update_id` TEXT, `keys_dictionaries_update_datetime` TEXT, `node_applications` TEXT NOT NULL, `active_security_gateway` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Sync` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromTime` TEXT NOT NULL, `startTime` TEXT NOT NULL, `status` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SyncSettings` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `monitored` INTEGER NOT NULL, `sendingPeriodMin` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row in room_master_table, so
                // writing the hash again overwrites it instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8155e888e210127abb2b4f2d326f397')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The drops use IF EXISTS, so a partly created schema can still be dropped without
                // error. room_master_table is not dropped here.
                db.execSQL("DROP TABLE IF EXISTS `Event`");
                db.execSQL("DROP TABLE IF EXISTS `Inventory`");
                db.execSQL("DROP TABLE IF EXISTS `Sync`");
                db.execSQL("DROP TABLE IF EXISTS `SyncSettings`");
                List<? extends RoomDatabase.Callback> list = MonitoringJournalDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback dbCallback : list) {
                        dbCallback.getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = MonitoringJournalDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback dbCallback : list) {
                        dbCallback.getClass();
                        dbCallback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set up before the callbacks run, so a
                // callback that queries or observes the database finds both ready.
                MonitoringJournalDatabase_Impl.this.mDatabase = db;
                MonitoringJournalDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = MonitoringJournalDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback dbCallback : list) {
                        dbCallback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Sync triggers for full-text tables are removed before any migration runs, so
                // that they are not left behind.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public y_2 onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected TableInfo for each table and compares it with what
                // TableInfo.read finds in the file. The Column arguments are name, type, not-null
                // flag, primary key position and default. For example, uid is not-null with key
                // position 1, and time is nullable with position 0, matching the CREATE statement.
                // The first mismatch returns false with a message that shows the expected and
                // found layouts, so later tables are not read.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(6);
                hashMap.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
                hashMap.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
                hashMap.put("severity", new TableInfo.Column("severity", "TEXT", false, 0, null, 1));
                hashMap.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, 1));
                HashSet hashSet = VpnEnumUtils.putAndCreateSet(hashMap, "sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, 1), 0);
                // The last TableInfo argument is this empty set, so the expected Event table has
                // no indices.
                HashSet hashSet1 = new HashSet(0);
                TableInfo valueHolder = new TableInfo("Event", hashMap, hashSet, hashSet1);
                TableInfo foundEvent = TableInfo.read(db, "Event");
                if (!valueHolder.equals(foundEvent)) {
                    return new y_2(VpnEnumUtils.concatFourParts("Event(ru.meldator.caltalio.nvs.room.Event).\n Expected:\n", valueHolder, "\n Found:\n", foundEvent), false);
                }
                // Nullability here must match the CREATE statement for Inventory: only license,
                // node_id and the two keys_dictionaries_update columns are nullable. All other
                // columns, 15 in total, are NOT NULL.
                HashMap hashMap2 = new HashMap(15);
                hashMap2.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap2.put("license", new TableInfo.Column("license", "TEXT", false, 0, null, 1));
                hashMap2.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, 1));
                hashMap2.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                hashMap2.put("node_id", new TableInfo.Column("node_id", "TEXT", false, 0, null, 1));
                hashMap2.put("node_name", new TableInfo.Column("node_name", "TEXT", true, 0, null, 1));
                hashMap2.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
                hashMap2.put("os_version", new TableInfo.Column("os_version", "TEXT", true, 0, null, 1));
                hashMap2.put("device", new TableInfo.Column("device", "TEXT", true, 0, null, 1));
                hashMap2.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
                hashMap2.put("dst_create_datetime", new TableInfo.Column("dst_create_datetime", "TEXT", true, 0, null, 1));
                hashMap2.put("keys_dictionaries_update_id", new TableInfo.Column("keys_dictionaries_update_id", "TEXT", false, 0, null, 1));
                hashMap2.put("keys_dictionaries_update_datetime", new TableInfo.Column("keys_dictionaries_update_datetime", "TEXT", false, 0, null, 1));
                hashMap2.put("node_applications", new TableInfo.Column("node_applications", "TEXT", true, 0, null, 1));
                HashSet hashSet2 = VpnEnumUtils.putAndCreateSet(hashMap2, "active_security_gateway", new TableInfo.Column("active_security_gateway", "TEXT", true, 0, null, 1), 0);
                HashSet hashSet3 = new HashSet(0);
                TableInfo valueHolder1 = new TableInfo("Inventory", hashMap2, hashSet2, hashSet3);
                TableInfo foundInventory = TableInfo.read(db, "Inventory");
                if (!valueHolder1.equals(foundInventory)) {
                    return new y_2(VpnEnumUtils.concatFourParts("Inventory(ru.meldator.caltalio.nvs.room.Inventory).\n Expected:\n", valueHolder1, "\n Found:\n", foundInventory), false);
                }
                // In Sync every column is NOT NULL. This is why SyncDao_Impl treats a null date or
                // status read from this table as an error.
                HashMap hashMap3 = new HashMap(4);
                hashMap3.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap3.put("fromTime", new TableInfo.Column("fromTime", "TEXT", true, 0, null, 1));
                hashMap3.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, 1));
                HashSet hashSet4 = VpnEnumUtils.putAndCreateSet(hashMap3, "status", new TableInfo.Column("status", "TEXT", true, 0, null, 1), 0);
                HashSet hashSet5 = new HashSet(0);
                TableInfo valueHolder2 = new TableInfo("Sync", hashMap3, hashSet4, hashSet5);
                TableInfo foundSync = TableInfo.read(db, "Sync");
                if (!valueHolder2.equals(foundSync)) {
                    return new y_2(VpnEnumUtils.concatFourParts("Sync(ru.meldator.caltalio.nvs.room.Sync).\n Expected:\n", valueHolder2, "\n Found:\n", foundSync), false);
                }
                HashMap hashMap4 = new HashMap(3);
                hashMap4.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap4.put("monitored", new TableInfo.Column("monitored", "INTEGER", true, 0, null, 1));
                HashSet hashSet6 = VpnEnumUtils.putAndCreateSet(hashMap4, "sendingPeriodMin", new TableInfo.Column("sendingPeriodMin", "INTEGER", true, 0, null, 1), 0);
                HashSet hashSet7 = new HashSet(0);
                TableInfo valueHolder3 = new TableInfo("SyncSettings", hashMap4, hashSet6, hashSet7);
                TableInfo foundSyncSettings = TableInfo.read(db, "SyncSettings");
                // This check is reversed because it is the last table: a match here means all four
                // tables passed, so a null message and true are returned.
                if (valueHolder3.equals(foundSyncSettings)) {
                    return new y_2(null, true);
                }
                return new y_2(VpnEnumUtils.concatFourParts("SyncSettings(ru.meldator.caltalio.nvs.room.SyncSettings).\n Expected:\n", valueHolder3, "\n Found:\n", foundSyncSettings), false);
            }
        }, "d8155e888e210127abb2b4f2d326f397", "5693c8fb60b5d4f6f298d0187e2befb7");
        // The real SQLite helper comes from the configured factory and uses the RoomOpenHelper as
        // its callback. The two false flags turn off the no-backup directory and data loss on
        // recovery.
        Context context = configuration.context;
        R4.i.f(context, "context");
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false));
    }

    @Override
    public EventDao eventDao() {
        // This is double-checked locking. The volatile read returns at once when the DAO already
        // exists. Otherwise the check is repeated under the lock, so two racing threads still
        // share one EventDao_Impl.
        EventDao eventDao;
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            if (this._eventDao == null) {
                this._eventDao = new EventDao_Impl(this);
            }
            eventDao = this._eventDao;
        }
        return eventDao;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so an empty list is returned. Version changes rely only
        // on migrations given in the builder configuration.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs. For
        // SyncDao_Impl this is an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
        hashMap.put(InventoryDao.class, InventoryDao_Impl.getRequiredConverters());
        hashMap.put(SyncDao.class, SyncDao_Impl.getRequiredConverters());
        hashMap.put(SyncSettingsDao.class, SyncSettingsDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public InventoryDao inventoryDao() {
        // Same lazy, locked creation as eventDao, here for InventoryDao_Impl.
        InventoryDao inventoryDao;
        if (this._inventoryDao != null) {
            return this._inventoryDao;
        }
        synchronized (this) {
            if (this._inventoryDao == null) {
                this._inventoryDao = new InventoryDao_Impl(this);
            }
            inventoryDao = this._inventoryDao;
        }
        return inventoryDao;
    }

    @Override
    public SyncDao syncDao() {
        // Same lazy, locked creation as eventDao. SyncDao_Impl keeps this database and uses it for
        // all its transactions.
        SyncDao syncDao;
        if (this._syncDao != null) {
            return this._syncDao;
        }
        synchronized (this) {
            if (this._syncDao == null) {
                this._syncDao = new SyncDao_Impl(this);
            }
            syncDao = this._syncDao;
        }
        return syncDao;
    }

    @Override
    public SyncSettingsDao syncSettingsDao() {
        // Same lazy, locked creation as eventDao, here for SyncSettingsDao_Impl.
        SyncSettingsDao syncSettingsDao;
        if (this._syncSettingsDao != null) {
            return this._syncSettingsDao;
        }
        synchronized (this) {
            if (this._syncSettingsDao == null) {
                this._syncSettingsDao = new SyncSettingsDao_Impl(this);
            }
            syncSettingsDao = this._syncSettingsDao;
        }
        return syncSettingsDao;
    }
}

package app.callbacks;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ru.meldator.vipnetandroidclient.ipc.AppSignDatabase_Impl;

/**
 * The open helper delegate of the apps-sign database (version 1): its one table AppSign holds the
 * signing certificates of the apps allowed to use the client's API (uid, certName, base64Sign).
 */
public final class AppSignOpenDelegate extends RoomOpenHelper.Delegate {
    public final AppSignDatabase_Impl database;

    public AppSignOpenDelegate(AppSignDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppSign` (`uid` INTEGER NOT NULL, `certName` TEXT NOT NULL, `base64Sign` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9b65c729b64d48973ec9b8a135e86ee')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AppSign`");
        List callbacks = AppSignDatabase_Impl.callbacksForDropAllTables(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List callbacks = AppSignDatabase_Impl.callbacksForCreate(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        AppSignDatabase_Impl.setDatabase(database, db);
        database.getInvalidationTracker().internalInit$room_runtime_release(db);
        List callbacks = AppSignDatabase_Impl.callbacksForOpen(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
        columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("certName", new TableInfo.Column("certName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("base64Sign", new TableInfo.Column("base64Sign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo expected = new TableInfo("AppSign", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo existing = TableInfo.read(db, "AppSign");
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, "AppSign(ru.meldator.vipnetandroidclient.ipc.AppSign).\n Expected:\n"
                    + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}

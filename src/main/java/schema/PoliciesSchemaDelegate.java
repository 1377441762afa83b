package schema;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.y_2;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import com.meldator.policies.storage.PoliciesDatabase_Impl;

/**
 * Schema of meldator_policies.db: public keys (PublicKeyInfo) and the rows the Knox restrictions
 * store (disabled, uninstall-disabled and whitelisted packages, accounts, app signatures).
 */
public final class PoliciesSchemaDelegate extends androidx.room.x_2 {
    /** Table name and its columns as name, SQL type, NOT NULL ("1"/"0"). The first column is the key. */
    private static final String[][] TABLES = {
        {"PublicKeyInfo", "uid", "INTEGER", "1", "type", "TEXT", "1", "key", "TEXT", "0", "scope", "TEXT", "0", "keyAlg", "TEXT", "0", "signatureAlg", "TEXT", "0"},
        {"DisabledApp", "uid", "INTEGER", "1", "packageName", "TEXT", "0"},
        {"UninstallDisabledApp", "uid", "INTEGER", "1", "packageName", "TEXT", "0"},
        {"WhitelistApp", "uid", "INTEGER", "1", "packageName", "TEXT", "0", "signature", "TEXT", "0"},
        {"UserAccount", "uid", "INTEGER", "1", "type", "TEXT", "0", "account", "TEXT", "0", "action", "TEXT", "1"},
        {"AppSignature", "uid", "INTEGER", "1", "packageName", "TEXT", "0", "signature", "TEXT", "0"},
    };

    private final PoliciesDatabase_Impl database;

    public PoliciesSchemaDelegate(PoliciesDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table[0]).append("` (");
            for (int i = 1; i < table.length; i += 3) {
                if (i > 1) {
                    sql.append(", ");
                }
                sql.append('`').append(table[i]).append("` ").append(table[i + 1]);
                if (i == 1) {
                    sql.append(" PRIMARY KEY AUTOINCREMENT");
                }
                if ("1".equals(table[i + 2])) {
                    sql.append(" NOT NULL");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57c9a9ea8c53bda1f10616e3803dafb9')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
        List<? extends RoomDatabase.Callback> callbacks = PoliciesDatabase_Impl.getCallbackList(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = PoliciesDatabase_Impl.getCallbacksForCreate(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        PoliciesDatabase_Impl.setDatabase(database, db);
        PoliciesDatabase_Impl.initInvalidationTracker(database, db);
        List<? extends RoomDatabase.Callback> callbacks = PoliciesDatabase_Impl.getCallbacksSnapshot(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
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
    public y_2 onValidateSchema(SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>();
            for (int i = 1; i < table.length; i += 3) {
                columns.put(table[i], new TableInfo.Column(table[i], table[i + 1], "1".equals(table[i + 2]), i == 1 ? 1 : 0, null, 1));
            }
            TableInfo expected = new TableInfo(table[0], columns, new HashSet<>(0), new HashSet<>(0));
            TableInfo found = TableInfo.read(db, table[0]);
            if (!expected.equals(found)) {
                return new y_2(table[0] + ".\n Expected:\n" + expected + "\n Found:\n" + found, false);
            }
        }
        return new y_2(null, true);
    }
}

/*
 * Owns the export SQLite database file: it creates it from the schema statements VpnCore supplies,
 * configures each connection on open, upgrades it version by version and reads the single
 * ClientInfo row. Changes go through runStatements, which wraps a batch of statements in one
 * transaction. When a notifier is given and rows changed, it also tells every provider URI to
 * reload. Its synchronized methods share the instance lock with
 * ExportDatabaseNativeProxy.notifyTableChange.
 */
package ru.meldator.vipnetandroidclient.provider;

import app.vpn.AppDirectories;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.valtavo.client.ClientInfo;

import app.upgrade.files.Cast;

import java.io.File;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sqlite.database.ExtraUtils;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

import ru.meldator.caltalio.dst.License;

import app.axml.MultiTask;

public final class ExportDbHelper extends SQLiteOpenHelper {

    public static final Logger log = LoggerFactory.getLogger("ExportDbHelper");

    public final Context context;
    /**
     * Supplies the schema version, the creation statements and the upgrade statements for a
     * version range.
     */
    public final VpnCore schema;
    public final VpnSettings config;
    /**
     * Data directory searched for the license file during the upgrade to version 3.
     */
    public final AppDirectories storage;

    public ExportDbHelper(Context context, VpnCore schema, VpnSettings config, AppDirectories storage) {
        // The path comes from ensureDatabaseDir, so the parent directory exists before SQLite
        // tries to create the file in it.
        super(context, ensureDatabaseDir(context).getPath(), null, schema.getExportDbSchemaVersion());
        this.context = context;
        this.schema = schema;
        this.config = config;
        this.storage = storage;
    }

    private static File ensureDatabaseDir(Context context) {
        File dbFile = context.getDatabasePath("export.db");
        File parentDir = dbFile.getParentFile();
        if (!parentDir.exists()) {
            log.info("{} not exists, creating!",parentDir);
            parentDir.mkdirs();
        }
        return dbFile;
    }

    /**
     * A null observer argument excludes no observer; each URI is notified in list order.
     */
    public static void notifyUris(Context context, List<Uri> uris) {
        for (Uri uri: uris) {
            context.getContentResolver().notifyChange(uri,null);
        }
    }

    /**
     * Returns true only when every statement ran and the transaction was marked successful; any
     * exception is logged and false is returned. endTransaction in finally commits after
     * setTransactionSuccessful and rolls back otherwise, so a failing statement leaves none of the
     * batch applied.
     */
    public synchronized boolean runStatements(SQLiteDatabase db, String[] sqlStatements, MultiTask notifier) {
        int affectedRows = 0;
        try {
            db.beginTransaction();
            for (String sql: sqlStatements) {
                if (config.isSqlTraceEnabled())
                    log.trace("SQL: {}",sql);
                // This execSQL returns a row count that is summed over the batch; statements
                // changing 2 and 0 rows give 2, which leads to notification.
                affectedRows+=db.execSQL(sql);
            }
            db.setTransactionSuccessful();

            if (notifier ==null || affectedRows == 0) {
                if (config.isSqlTraceEnabled())
                    log.trace("Ignore DB observers notification. Notifier: {}. Rows affected: {}",notifier, affectedRows);
            } else {
                // Notification uses the context of the helper held by the notifier, not
                // necessarily this instance's.
                notifyUris(((ExportDbHelper)notifier.target).context, ProviderContract.ALL_URIS);
            }

        } catch (Exception e) {
            log.error("Transaction failed!", e);
            return false;
        } finally {
            db.endTransaction();
        }
        return true;
    }


    /**
     * Limits the query to one row and reads columns by position in the projection order. With no
     * row, or on error, the defaults of empty strings and zeros are returned, so the result is
     * never null.
     */
    public synchronized ClientInfo readClientInfo() {
        String version = "";
        String ownId = "";
        long licenseState = 0L;
        long createDateDst=0L;
        String networkName = "";
        int userPrivileges = 0;
        String userName = "";
        try (Cursor cursor = getReadableDatabase()
                .query("ClientInfo", new String[] {"OwnId","Version","License","CreateDateDst","NameNetwork","UserPrivileges","UserName"},null,null,null,null,null,"1")) {
            if (cursor.moveToFirst()) { // just first row

                ownId = cursor.getString(0);
                version = cursor.getString(1);
                licenseState = cursor.getLong(2);
                createDateDst = cursor.getLong(3);
                networkName = cursor.getString(4);
                userPrivileges = cursor.getInt(5);
                userName = cursor.getString(6);

            }
        } catch (Exception e) {
            log.error("Failed to get client info: ", e);
        }

        log.debug("ClientInfo: version:{} license:{} ownId:{}",version,licenseState,ownId);
        return new ClientInfo(version,licenseState,createDateDst,ownId,networkName,userPrivileges,userName);
    }

    /**
     * Like readClientInfo, but UserName is left out of the query and an empty user name is passed
     * on.
     */
    public synchronized ClientInfo readClientInfoWithoutUserName() {
        String version = "";
        String ownId = "";
        long licenseState = 0L;
        long createDateDst=0L;
        String networkName = "";
        int userPrivileges = 0;
        try (Cursor cursor = getReadableDatabase()
                .query("ClientInfo", new String[] {"OwnId","Version","License","CreateDateDst","NameNetwork","UserPrivileges"},null,null,null,null,null,"1")) {
            if (cursor.moveToFirst()) { // just first row

                ownId = cursor.getString(0);
                version = cursor.getString(1);
                licenseState = cursor.getLong(2);
                createDateDst = cursor.getLong(3);
                networkName = cursor.getString(4);
                userPrivileges = cursor.getInt(5);

            }
        } catch (Exception e) {
            log.error("Failed to get client info: ", e);
        }

        log.debug("ClientInfo: version:{} license:{} ownId:{}",version,licenseState,ownId);
        return new ClientInfo(version,licenseState,createDateDst,ownId,networkName,userPrivileges,"");
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

            // Creation runs the statements the schema returns for version 0 with no notifier, so
            // no observer is told.
            String[] queries = schema.getExportDbSqlQuery(0);
            if (!runStatements(db, queries, null))
                log.error("Failed to create database");

    }


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        log.debug("Open exportDb version = {}",db.getVersion());

        try {
            // Registers a one-argument SQL function named TO_UPPER backed by a Cast object; a
            // failure is logged and opening continues.
            db.addCustomFunction("TO_UPPER",1,new Cast(27));
        } catch (Exception e) {
            log.error("Failed to set sqlite custom function TO_UPPER", e);
        }

        {
            try {
                runPragma(db, "PRAGMA temp_store = MEMORY;");
                runPragma(db, "PRAGMA journal_mode = WAL2;");
                runPragma(db, "PRAGMA cache_size = 500;");
            } catch (Exception e) {
                log.error("Failed to set sqlite pragmas", e);
            }
        }

        // Включаем foreign keys, если они выключены
        try {

            // Reads the current setting, turns it on if it is 0 and reads it again, so the log
            // shows the value in effect.
            long foreignKeyEnabled = ExtraUtils.longForQuery(db, "PRAGMA foreign_keys;", null);
            log.debug("ExportDb foreign_keys = {}",foreignKeyEnabled);

            if (foreignKeyEnabled == 0) {
                log.debug("Enable foreign keys!");
                db.execSQL("PRAGMA foreign_keys = ON;");
                foreignKeyEnabled = ExtraUtils.longForQuery(db, "PRAGMA foreign_keys;", null);
                log.debug("ExportDb foreign_keys = {}",foreignKeyEnabled);
            }
        } catch (Exception e) {
            log.error("Failed to enable foreign keys", e);
        }
    }


    private static void runPragma(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
        }
    }


    /* обновление таблиц при переходе на новую версию схемы БД */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        log.info("ExportDb upgrade {} → {}",oldVersion,newVersion);

        // Starts from the schema's statements for the whole range, then visits each version passed
        // through; only reaching version 3 appends an extra statement.
        String[] statements = schema.getExportDbSchemaUpdateQuery(oldVersion, newVersion);
        // Upgrading from 2 to 4 visits 3 and 4: version 3 adds the network name update and version
        // 4 adds nothing.
        for (int vers = oldVersion+1; vers <= newVersion; vers++) {
            switch (vers) {
                case 3:
                    String[] dstVersionUpdateSql;
                    try {
                        String licenseFileName = "meldator.re";
                        File licFile = new File(storage.getDataDir(), licenseFileName);
                        License license = new License(licFile);
                        String networkName = license.getNetworkName();
                        if (!TextUtils.isEmpty(networkName)) {
                            log.info("Upgrade to V3: set network name = {}",networkName);

                            // Single quotes are doubled so the name stays inside the SQL literal:
                            // a'b becomes 'a''b'.
                            String updateSql = "UPDATE ClientInfo SET `NameNetwork` = '" + networkName.replaceAll("'", "''") + "';";
                            dstVersionUpdateSql = new String[]{updateSql};
                        } else {
                            log.info("Upgrade to V3: skip setting network name");
                            dstVersionUpdateSql = new String[] {};
                        }
                    } catch (Exception e) {
                        // A missing or unreadable license only skips the name update, and the
                        // upgrade goes on.
                        log.info("Upgrade to V3: skip setting network name");
                        dstVersionUpdateSql = new String[] {};
                    }
                    String[] merged;
                    // The extra statements are placed after the schema's own ones, so they run
                    // last.
                    if (statements == null) {
                        merged = dstVersionUpdateSql.clone();
                    } else {
                        merged = new String[statements.length + dstVersionUpdateSql.length];
                        System.arraycopy(statements, 0, merged, 0, statements.length);
                        System.arraycopy(dstVersionUpdateSql, 0, merged, statements.length, dstVersionUpdateSql.length);
                    }
                    statements = merged;
                    break;
            }
        }

        // A MultiTask whose target is this helper makes runStatements notify all provider URIs if
        // rows changed; a failed batch is only logged, so onUpgrade returns normally.
        try {
            // Update changed tables
            if (!runStatements(db, statements, new MultiTask(10, this)))
                throw new IllegalStateException("ExportDb upgrade statements failed");
            log.info("ExportDb upgraded {} → {}",oldVersion,newVersion);
        } catch(Exception ex) {
            log.error( "Failed to upgrade exportDb {} → {}" , oldVersion, newVersion);
        }
    }
}

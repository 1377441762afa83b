/*
 * Serves read-only queries over the export SQLite database to other components through a
 * ContentResolver. A static UriMatcher maps each path under ProviderContract.AUTHORITY to a
 * numeric code. query turns that code into a table or join for an SQLiteQueryBuilder, and getType
 * turns it into a MIME type. The database helper and settings come from the application component
 * on the first query, and each returned cursor is registered for change notification on its URI,
 * which ExportDbHelper.notifyUris later fires. Insert, update and delete always throw.
 */
package ru.meldator.vipnetandroidclient.provider;

import app.vpn.VpnSettings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import checks.NullChecks;

import di.AppComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sqlite.database.sqlite.SQLiteOpenHelper;
import org.sqlite.database.sqlite.SQLiteQueryBuilder;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public class ExportDatabaseContentProvider extends ContentProvider {
    public static final Logger log = LoggerFactory.getLogger("ExportDatabaseContentProvider");


    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Set together with config by initDeps and null until the first query; its being non-null is
     * the sign that both dependencies are loaded.
     */
    public ExportDbHelper dbHelper;
    public VpnSettings config;

    static {
        // Codes 1 to 11 name whole tables or the NodeInfo and NodeTask join, while 20 matches
        // NodeInfo followed by one more segment, which # in UriMatcher limits to digits.
        uriMatcher.addURI(ProviderContract.AUTHORITY, "DbInfo", 1);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "NodeInfo", 2);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "NodeInfo/#", 20);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "NodeTask", 3);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "NodeTunnels", 4);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "ClientInfo", 5);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "NodeInfo_NodeTask", 6);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "AlvoVex", 7);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "Crypto", 8);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "ClientParams", 9);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "Users", 10);
        uriMatcher.addURI(ProviderContract.AUTHORITY, "UserRelatedNodes", 11);
    }

    @Override
    public boolean onCreate() {
        // Reports a successful start without loading any dependencies; query fetches them on its
        // first call.
        return true;
    }


    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // зависимости получаем лениво при первом запросе
        synchronized (this) {
            if (dbHelper == null)
                initDeps();
        }

        SQLiteOpenHelper opHelper = dbHelper;
        var localSelection = selection;
        if (config.isSqlTraceEnabled())
            log.trace("Query {},{},{},{},{}",uri, projection, selection, selectionArgs, sortOrder);

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 1:
                qb.setTables("DbInfo");
                break;
            case 2:
                qb.setTables("NodeInfo");
                break;
            case 20:
                qb.setTables("NodeInfo");
                // For a URI ending in NodeInfo/5 the builder gets the filter _id=5; a caller
                // selection such as Name='x' becomes (Name='x') AND _ID = 5, and the builder
                // combines it with the appended filter.
                qb.appendWhere("_id="+ uri.getLastPathSegment());
                if (localSelection != null)
                    localSelection = "(" + localSelection + ") AND _ID = " + uri.getLastPathSegment();
                break;
            case 3:
                qb.setTables("NodeTask");
                break;
            case 4:
                qb.setTables("NodeTunnels");
                break;
            case 5:
                qb.setTables("ClientInfo");
                break;
            case 6:
                // Each row pairs a NodeInfo row with every NodeTask row whose NodeId equals its
                // _id; nodes without tasks are left out.
                qb.setTables("NodeInfo INNER JOIN NodeTask on NodeInfo._id = NodeTask.NodeId"); // INNER JOIN для запроса в таблицах NodeInfo и NodeTask
                break;
            case 7:
                qb.setTables("AlvoVex");
                break;
            case 8:
                qb.setTables("Crypto");
                break;
            case 9:
                qb.setTables("ClientParams");
                break;
            case 10:
                qb.setTables("Users");
                break;
            case 11:
                qb.setTables("UserRelatedNodes");
                break;
            default:
                throw new IllegalArgumentException("unknown URI " + uri);
        }

        Cursor c = null;
        try {
            // Grouping and having are not used, so the result is the builder's tables filtered by
            // any appended _id and the caller's selection, in sortOrder.
            c = qb.query(opHelper.getReadableDatabase(),
                    projection,
                    localSelection,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            // Observers of the cursor are told to reload when notifyChange is called for this URI,
            // as ExportDbHelper.notifyUris and ExportDatabaseNativeProxy do.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        catch (Exception e) {
            // If the query throws, the failure only reaches the log and the caller gets null.
            log.error("Exception during processing query: projection='{}', selection='{}', selectionArgs='{}', sortOrder='{}'",projection, localSelection, selectionArgs, sortOrder);
        }

        return c;
    }

    /**
     * Takes a helper from the component's provider and the settings from the core; checkNotNull
     * fails before config is assigned if the core has no settings.
     */
    private void initDeps() {
        AppComponent component = CaltaLioClientApp.getComponent();
        dbHelper = (ExportDbHelper) component.exportDbHelperProvider.get();
        VpnSettings settings = component.core.getVpnSettings();
        NullChecks.checkNotNull(settings);
        config = settings;
    }

    /**
     * Collection URIs get a cursor.dir type and only the NodeInfo/# form gets cursor.item;
     * unmatched URIs throw, as in query.
     */
    public String getType(@NonNull Uri uri) {
        log.trace("getType received URI: {}",uri);
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.DbInfo";
            case 2:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.NodeInfo";
            case 3:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.NodeTask";
            case 4:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.NodeTunnels";
            case 5:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.ClientInfo";
            case 6:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.NodeInfo_NodeTask";
            case 7:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.AlvoVex";
            case 8:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.Crypto";
            case 9:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.ClientParams";
            case 10:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.Users";
            case 11:
                return "vnd.android.cursor.dir/vnd.ru.caltalio.client.provider.UserRelatedNodes";
            case 20:
                return "vnd.android.cursor.item/vnd.ru.caltalio.client.provider.NodeInfo";
            default:
                throw new IllegalArgumentException("unknown uri " + uri);
        }
    }

    /**
     * Writes are always refused; the database is changed through ExportDbHelper.runStatements
     * instead.
     */
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new IllegalArgumentException("Insert is not supported, read-only!");
    }

    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalArgumentException("Delete is not supported, read-only!");
    }

    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalArgumentException("Update is not supported, read-only!");
    }
}

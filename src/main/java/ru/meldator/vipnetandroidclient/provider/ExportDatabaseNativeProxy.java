/*
 * Gives code outside the provider the export database file path and a way to announce changed
 * tables, so ContentResolver observers query again. The helper is fetched from the application
 * component on first use and then cached. notifyTableChange maps table names to ProviderContract
 * URIs and passes them to ExportDbHelper.notifyUris while holding the helper's monitor, the same
 * lock its synchronized methods use, so a notification cannot run in the middle of runStatements
 * or a client info read.
 */
package ru.meldator.vipnetandroidclient.provider;

import android.net.Uri;

import androidx.annotation.Keep;

import di.AppComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

@Keep
public class ExportDatabaseNativeProxy {

    ExportDbHelper dbHelper;

    private ExportDbHelper getDbHelper() {
        if (dbHelper == null) {
            AppComponent component = CaltaLioClientApp.getComponent();
            dbHelper = (ExportDbHelper) component.exportDbHelperProvider.get();
        }
        return dbHelper;
    }

    /**
     * Resolves the same export.db path that ExportDbHelper opens, without creating the helper.
     */
    public String getDbFilePath() {
        return CaltaLioClientApp.appContext.getDatabasePath("export.db").getAbsolutePath();
    }


    public void notifyTableChange(String[] tables) {
        ExportDbHelper helper = getDbHelper();
        synchronized (helper) {
            if (helper.config.isSqlTraceEnabled())
                ExportDbHelper.log.trace("notifyTableChange: {}",Arrays.toString(tables));

            // A null or empty array means the changed tables are not specified, so every provider
            // URI is notified.
            if (tables == null || tables.length ==0) {
                ExportDbHelper.notifyUris(helper.context, ProviderContract.ALL_URIS);
            } else {
                List<Uri> uris = new ArrayList<>();
                for (String table : tables) {
                    // Only seven names map to a URI; others, including ClientParams, Users and
                    // UserRelatedNodes, are skipped, and if none match, the empty list notifies
                    // nobody.
                    switch (table) {
                        case "DbInfo":
                            uris.add(ProviderContract.DB_INFO_URI);
                            break;
                        case "NodeInfo":
                            uris.add(ProviderContract.NODE_INFO_URI);
                            break;
                        case "NodeTask":
                            uris.add(ProviderContract.NODE_TASK_URI);
                            break;
                        case "NodeTunnels":
                            uris.add(ProviderContract.NODE_TUNNELS_URI);
                            break;
                        case "ClientInfo":
                            uris.add(ProviderContract.CLIENT_INFO_URI);
                            break;
                        case "AlvoVex":
                            uris.add(ProviderContract.ALG_SETTINGS_URI);
                            break;
                        case "Crypto":
                            uris.add(ProviderContract.CRYPTO_URI);
                            break;
                    }
                }
                ExportDbHelper.notifyUris(helper.context, uris);
            }
        }

    }

}

/*
 * Turns package install, update and removal broadcasts into background work requests. register
 * attaches a new receiver to the application for those actions. onReceive maps removal to
 * REMOVED_APK_ACTION and addition or replacement to FINISH_INSTALL_APK_ACTION, and puts the
 * package name under pkgNameExtra. It then passes the Data to b.K and starts work with it. Any
 * exception in onReceive is logged instead of escaping.
 */
package ru.meldator.vipnetandroidclient.ui.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.work.Data;

import crash.Crashes;

import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

import app.database.b;

public class UpgradeReceiver extends BroadcastReceiver {

    public static final Logger LOGGER = LoggerFactory.getLogger(UpgradeReceiver.class);

    public static void register(CaltaLioClientApp context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_MY_PACKAGE_REPLACED);
        // The add, replace and remove broadcasts carry package: URIs, and this scheme lets the
        // filter match them.
        filter.addDataScheme("package");
        context.registerReceiver(new UpgradeReceiver(), filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Uri uri = intent.getData();
        LOGGER.debug("Receive action: {}, data: {}", action, uri);

        try {
            // A null action makes the switch throw NullPointerException, which the catch below
            // logs.
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REPLACED:
                case Intent.ACTION_PACKAGE_REMOVED:
                    // During an update the removed and added broadcasts carry EXTRA_REPLACING;
                    // the replaced broadcast alone stands for the update.
                    if (!action.equals(Intent.ACTION_PACKAGE_REPLACED)
                            && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        break;
                    }
                    // For data "package:com.example.app", this gives "com.example.app".
                    String pkgName = intent.getData().getSchemeSpecificPart();
                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                    map.put("UpgradeSoftWork.ACTION",
                            action.equals(Intent.ACTION_PACKAGE_REMOVED) ? "UpgradeSoftWork.REMOVED_APK_ACTION"
                            : "UpgradeSoftWork.FINISH_INSTALL_APK_ACTION");
                    map.put("pkgNameExtra", pkgName);
                    Context applicationContext = context.getApplicationContext();
                    Data data = new Data(map);
                    b.K(data);
                    Crashes.startWork(applicationContext, data);
                    break;
                case Intent.ACTION_MY_PACKAGE_REPLACED:
                    // nothing to do when this application itself was replaced
                    break;
                default:
                    LOGGER.error("Unknown action {}", action);
            }
        } catch (Exception e) {
            LOGGER.error("Exception in onReceive", e);
        }
    }
}

package ru.meldator.caltalio.nvs.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import di.AppComponent;
import host.MonitoringServerStandIn;
import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * Monitoring sync: with the client params the keys bring (server URL, device id) the app's
 * monitor enables the sync; its worker sends the inventory and the recorded events to the
 * monitoring server, stores the settings the server answers and runs the task it sends (a logs
 * request: a report is made and uploaded).
 */
@RunWith(RobolectricTestRunner.class)
public class NvsSyncTest {

    @Test
    public void eventsAreUploadedAndTheServersSettingsAndTasksApplied() throws Exception {
        try (MonitoringServerStandIn server = new MonitoringServerStandIn()) {
            server.sendingPeriod = 30;
            server.tasks.add("logsRequest");
            AppComponent component = CaltaLioClientApp.Components;
            // the export database the native core writes from the keys: the monitoring params
            SQLiteDatabase export = component.exportDbHelperProvider.get().getReadableDatabase().getPlatformDatabase();
            export.execSQL("CREATE TABLE IF NOT EXISTS ClientParams (ParamKey TEXT, ParamValue TEXT)");
            param(export, "nvs.info/connection.openUrls", server.url());
            param(export, "node.deviceId", "device-7");
            component.vpnSettingsProvider.get().prefs.edit().putString("nodeId", "1A0E000A").commit();

            MonitoringJournal.INSTANCE.updateInventory("caltalioHybridRuPureGoogle", "5.2.1.184", "1a0e000a",
                    "Node A", new Date(0), null, new Date(0), "1", "Coordinator - 1a0e0001");
            MonitoringJournal.addEvent(MonitoringEventType.START_VPN_REQUEST, "user");
            component.nvsMonitorProvider.get().loadClientParams();

            waitFor(() -> server.received.stream().anyMatch(r ->
                    r.path.equals("/api/1/appdata/client/device-7") && r.body.contains("\"protectionOn\"")), server);
            String db = MonitoringJournal.getDbFile(RuntimeEnvironment.getApplication()).getPath();
            waitFor(() -> count(db, "SELECT * FROM SyncSettings WHERE sendingPeriodMin = 30") == 1);
            waitFor(() -> count(db, "SELECT * FROM Event WHERE key = ? AND sent = 1", "protectionOn") == 1);
            waitFor(() -> server.received.stream().anyMatch(r -> r.path.equals("/api/1/logs/client/device-7")
                    && r.body.contains("logs_1a0e000a_client_android_")), server);
        }
    }

    private static void param(SQLiteDatabase db, String key, String value) {
        ContentValues row = new ContentValues();
        row.put("ParamKey", key);
        row.put("ParamValue", value);
        db.insert("ClientParams", null, row);
    }

    private static int count(String path, String sql, String... args) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.getCount();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, "");
    }

    private static void waitFor(Callable<Boolean> condition, Object state) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.call()) {
            assertTrue("timed out: " + state, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}

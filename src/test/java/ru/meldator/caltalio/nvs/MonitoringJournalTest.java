package ru.meldator.caltalio.nvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.mobile.uniquePreferences.UniquePreferences;

import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.MonitoringServerStandIn;
import ru.meldator.caltalio.nvs.sync.NvsSyncWorker;
import ru.meldator.caltalio.nvs.sync.rest.MonitoringServer;

/**
 * The monitoring journal: events the app records land in monitoring_journal.db, and the sync
 * worker sends the stored inventory and events to the monitoring server (a loopback stand-in
 * whose address is put into the app's monitoring settings).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitoringJournalTest {

    @Test
    public void eventsLandInTheDatabaseAndTheSyncWorkerSendsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UniquePreferences.INSTANCE.initialize(app);
        MonitoringJournal.INSTANCE.initialize(app);

        MonitoringJournal.addEvent(MonitoringEventType.START_VPN_REQUEST, "user");
        String path = MonitoringJournal.getDbFile(app).getPath();
        waitFor(() -> count(path, "SELECT * FROM Event WHERE key = ? AND extraInfo = ?", "protectionOn", "user") == 1);
        // initialize records the start of the application itself
        assertEquals(1, count(path, "SELECT * FROM Event WHERE key = ?", "applicationStarted"));

        MonitoringJournal.INSTANCE.updateInventory("release", "5.2.1.184", "0x1a0e000a", "Node A", null, null,
                new Date(0), "1", "Coordinator");
        waitFor(() -> count(path, "SELECT * FROM Inventory WHERE node_id = ?", "0x1a0e000a") == 1);

        try (MonitoringServerStandIn server = new MonitoringServerStandIn(
                "{\"monitored\":true,\"sendingPeriod\":60,\"tasks\":[]}")) {
            MonitoringServer.INSTANCE.setDeviceId("device-1");
            MonitoringServer.INSTANCE.setOpenUrl(server.url());
            MonitoringServer.INSTANCE.selectOpenUrl();

            OneTimeWorkRequest sync = OneTimeWorkRequest.from(NvsSyncWorker.class);
            WorkManager.getInstance(app).enqueue(sync);
            waitFor(() -> WorkManager.getInstance(app).getWorkInfoById(sync.getId()).get().getState().isFinished());

            assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(sync.getId()).get().getState());
            assertEquals(1, server.received.size());
            MonitoringServerStandIn.Received request = server.received.get(0);
            assertEquals("POST /api/1/appdata/client/device-1", request.method + " " + request.path);
            assertTrue(request.body, request.body.contains("\"node_id\":\"0x1a0e000a\""));
            assertTrue(request.body, request.body.contains("\"key\":\"protectionOn\""));
        }
        // the events sent are marked so
        waitFor(() -> count(path, "SELECT * FROM Event WHERE sent = ?", "0") == 0);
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
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}

package ru.meldator.caltalio.nvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The monitoring journal: the events and the inventory the app records land in
 * monitoring_journal.db; the application's start starts the journal (and its sync manager on WorkManager).
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringJournalTest {

    @Test
    public void eventsAndInventoryLandInTheDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        MonitoringJournal.addEvent(MonitoringEventType.START_VPN_REQUEST, "user");
        String path = MonitoringJournal.getDbFile(app).getPath();
        waitFor(() -> count(path, "SELECT * FROM Event WHERE key = ? AND extraInfo = ?", "protectionOn", "user") == 1);
        // the journal's start records the start of the application itself
        assertEquals(1, count(path, "SELECT * FROM Event WHERE key = ?", "applicationStarted"));

        MonitoringJournal.INSTANCE.updateInventory("release", "5.2.1.184", "0x1a0e000a", "Node A", null, null,
                new Date(0), "1", "Coordinator");
        waitFor(() -> count(path, "SELECT * FROM Inventory WHERE node_id = ?", "0x1a0e000a") == 1);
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
            // WorkManager hands some of its steps to the main thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}

package ru.meldator.caltalio.journal.sync;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import di.AppComponent;
import host.JournalServerStandIn;
import host.NativeCoreStandIn;
import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.JournalEventType;
import ru.meldator.caltalio.journal.sync.rest.MonitoringServer;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * Journal sync: for a node of the listed networks whose VPN protects the vendor's domain the
 * profile manager's journal sync schedules the job (55777) once the VPN is up; the job sends the
 * client statistics (profile and events) to the journal server and answers its logs request with
 * a report uploaded to it.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalSyncTest {

    @Test
    public void statisticsAreSentAndTheLogsRequestAnsweredWithAnUpload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (JournalServerStandIn server = new JournalServerStandIn()) {
            server.tasks.add("logsRequest");
            NativeCoreStandIn.state.protectedDomains.add("vendor.example");
            AppComponent component = CaltaLioClientApp.Components;
            Journal.updateProfile("caltalioHybridRuPureGoogle", "5.2.1.184", "1a0e000a", "Node A", new Date(0), null);
            component.journalSyncManagerProvider.get().updateSync("1a0e000a", "4321");
            MonitoringServer.setUrl(server.url());
            // the VPN service records its start on its own thread
            Thread vpnStarted = new Thread(() -> Journal.addEvent(JournalEventType.START_VPN_COMPLETE));
            vpnStarted.start();
            vpnStarted.join();
            String db = Journal.getDbFile(app).getPath();
            waitFor(() -> count(db, "SELECT * FROM Profile WHERE nodeID = ?", "1a0e000a") == 1, "profile");

            JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo job = scheduler.getPendingJob(55777);
            assertNotNull(job);
            JournalSyncService service = Robolectric.buildService(JournalSyncService.class).create().get();
            assertTrue(service.onStartJob(parameters(job.getId())));

            waitFor(() -> server.received.stream().anyMatch(r -> r.path.equals("/api/v1/Statistics/Client")
                    && r.body.contains("1a0e000a") && r.body.contains("startVpnComplete")), server);
            waitFor(() -> server.received.stream().anyMatch(r -> r.path.matches("/api/v1/Log/[^/]+/client")
                    && r.body.contains("report_android_")), server);
        }
    }

    /** The parameters the system hands a job it starts (the first int is the job's id). */
    private static JobParameters parameters(int jobId) throws Exception {
        // the full one (not the one that reads a Parcel; their order is not fixed)
        Constructor<?> constructor = null;
        for (Constructor<?> candidate : JobParameters.class.getDeclaredConstructors()) {
            if (constructor == null || candidate.getParameterCount() > constructor.getParameterCount()) {
                constructor = candidate;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] values = new Object[types.length];
        boolean idSet = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                values[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                values[i] = false;
            } else if (types[i] == long.class) {
                values[i] = 0L;
            }
        }
        constructor.setAccessible(true);
        return (JobParameters) constructor.newInstance(values);
    }

    private static int count(String path, String sql, String... args) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.getCount();
        } catch (RuntimeException e) {
            return -1;
        }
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

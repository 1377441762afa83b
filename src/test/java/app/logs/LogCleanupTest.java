package app.logs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.services.AlarmService;

/**
 * Log clean-up: the daily alarm that start-up registers runs the alarm service, which deletes
 * the known logs older than seven days from the common log folder and keeps newer ones and
 * other files.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCleanupTest {

    private static File log(File dir, String name, long ageDays) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        assertTrue(file.createNewFile());
        file.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ageDays));
        return file;
    }

    @Test
    public void dailyAlarmDeletesOldLogsOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File common = new File(CaltaLioClientApp.getInstance().component.workspace().getCommonDir());
        File oldLog = log(common, "iplir.log.3", 8);
        File newLog = log(common, "iplir.log.1", 1);
        File other = log(common, "notes.txt", 30);

        Intent alarm = null;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(scheduled.operation).getSavedIntent();
            if ("vipnetandroidclient.intent.action.CLEANUP_LOGS".equals(intent.getAction())) {
                alarm = intent;
            }
        }
        assertNotNull(alarm);
        Robolectric.buildService(AlarmService.class, alarm).create().startCommand(0, 1);
        for (long deadline = System.currentTimeMillis() + 60_000; oldLog.exists() && System.currentTimeMillis() < deadline; ) {
            SystemClock.sleep(50);
        }
        assertFalse(oldLog.exists());
        assertTrue(newLog.exists());
        assertTrue(other.exists());
    }
}

package ru.meldator.vipnetandroidclient.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import app.vpn.AppDirectories;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * The alarms the start-up registers reach AlarmService, which handles each action: the log
 * cleanup deletes logs older than a week and keeps newer ones, the status log asks the core for
 * its traffic statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    @Test
    public void registeredAlarmsAreHandled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDirectories dirs = CaltaLioClientApp.getInstance().component.workspace();
        File logDir = dirs.getLogRootDir();
        logDir.mkdirs();
        File old = new File(logDir, "iplir.log.1");
        File fresh = new File(logDir, "iplir.log");
        assertTrue(old.createNewFile() && fresh.createNewFile());
        old.setLastModified(System.currentTimeMillis() - 8L * 24 * 3600 * 1000);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Set<String> handled = new HashSet<>();
        int startId = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(AlarmService.class.getName(), intent.getComponent().getClassName());
            AlarmService service = Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, ++startId).get();
            Looper looper = ReflectionHelpers.getField(service, "mServiceLooper");
            shadowOf(looper).idle();
            handled.add(intent.getAction());
        }
        assertTrue(handled.toString(), handled.contains("vipnetandroidclient.intent.action.CLEANUP_LOGS"));
        assertTrue(handled.toString(), handled.contains("vipnetandroidclient.intent.action.LOG_STATUS"));
        assertTrue(handled.toString(), handled.contains("vipnetandroidclient.intent.action.CHECK_APP_UPDATES"));
        assertTrue(handled.toString(), handled.contains("vipnetandroidclient.intent.action.CHECK_LICENSE"));

        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }
}

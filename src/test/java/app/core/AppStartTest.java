package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import app.notification.ErrorNotification;
import app.root.ConfigFlags;
import host.AppOnClassPath;

/**
 * Start-up: the Application that the manifest names is created, and its start-up
 * (AppInitializer.initialize) restores the VPN status, asks for the VPN service and registers
 * the alarms, and checks the device, a stock one (the shell stand-in's): neither su nor magisk,
 * no integrity warning. The native core is the stand-in, which holds no keys.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void appIsBuilt() {
    }

    @Test
    public void startUpRestoresStatusStartsServiceAndRegistersAlarms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(AppOnClassPath.APPLICATION, app.getClass().getName());

        // No keys: the status is resolved to "no key files".
        String status = app.getSharedPreferences("StatusPreferences", Context.MODE_PRIVATE)
                .getString("mainStatus", null);
        assertEquals("NO_DST", status);

        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals("vipnetandroidclient.intent.action.START_VPN", service.getAction());
        assertEquals("ru.meldator.vipnetandroidclient.services.CaltaLioService", service.getComponent().getClassName());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        Set<String> actions = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            actions.add(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue(actions.toString(), actions.contains("vipnetandroidclient.intent.action.CHECK_APP_UPDATES"));
        assertTrue(actions.toString(), actions.contains("vipnetandroidclient.intent.action.CLEANUP_LOGS"));
        assertTrue(actions.toString(), actions.contains("vipnetandroidclient.intent.action.LOG_STATUS"));
        assertTrue(actions.toString(), actions.contains("vipnetandroidclient.intent.action.CHECK_LICENSE"));

        long end = System.currentTimeMillis() + 60_000;
        while ((ConfigFlags.suFlag == null || ConfigFlags.magiskFlag == null) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(Boolean.FALSE, ConfigFlags.suFlag);
        assertEquals(Boolean.FALSE, ConfigFlags.magiskFlag);
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(ErrorNotification.INTEGRITY_WARNING.id));
    }
}

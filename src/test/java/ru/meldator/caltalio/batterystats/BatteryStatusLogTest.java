package ru.meldator.caltalio.batterystats;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.services.AlarmService;

/**
 * The status log: the status alarm the start-up registers runs the alarm service, which logs the
 * battery state and, with BATTERY_STATS granted, the per-app battery use (the host has no battery
 * statistics: an empty list), then the memory, traffic and VPN status, each a line of the log.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryStatusLogTest {

    @Test
    public void theStatusAlarmLogsBatteryUseAndGoesOnToTheTrafficStatistics() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BATTERY_STATS);
        Intent alarm = null;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(scheduled.operation).getSavedIntent();
            if ("vipnetandroidclient.intent.action.LOG_STATUS".equals(intent.getAction())) {
                alarm = intent;
            }
        }
        assertNotNull(alarm);
        assertTrue(new CaltalioBatteryStats().isPermissionGranted(app));

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100));
        AlarmService service = Robolectric.buildService(AlarmService.class, alarm).create().get();
        service.onHandleIntent(alarm);
        assertTrue(NativeCoreStandIn.state.calls.toString(), NativeCoreStandIn.state.calls.contains("getTrafficStatistics"));
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.msg).append('\n');
        }
        for (String line : new String[] {"Battery status: 45.0%", "Memory (system) free/total", "Traffic statistics:", "Status: main="}) {
            assertTrue(line, log.indexOf(line) >= 0);
        }
    }
}

package ru.meldator.vipnetandroidclient.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import app.axml.AppPrefs;
import app.axml.LicenseDaysLeft;
import app.notification.ErrorNotification;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;
import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.main.MainScreenTest;

/**
 * The licence check stays in force: keys are installed, the daily CHECK_LICENSE alarm reaches the
 * service, which tells that their licence is not limited in time (the core's client info gives no
 * expiry); then their licence runs out (an expiry three days ago) and the next check restricts the
 * user's traffic in the core.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {

    @Test
    public void expiredLicenceRestrictsTraffic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VpnCore core = CaltaLioClientApp.getAppComponent().module.getClient();
        DstFiles dst = new DstFiles();
        File keys = dst.writeTo(new File(app.getCacheDir(), "keys.dst"));
        core.getKsm().installKeys(keys.getPath(), "secret".getBytes());
        core.updateCredentials("secret".getBytes());
        AppPrefs.saveSecret("@");
        VpnStatusStore status = CaltaLioClientApp.getAppComponent().module.getStatus();
        status.setStatus(VpnStatus.INITIALIZING);
        Robolectric.buildService(CaltaLioService.class,
                new Intent(app, CaltaLioService.class).setAction("vipnetandroidclient.intent.action.START_VPN"))
                .create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(VpnStatus.READY, status.getStatus());

        checkLicence(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MainScreenTest.waitFor(() -> shadowOf(notifications).getNotification(ErrorNotification.ERROR.id) != null);
        Notification unlimited = shadowOf(notifications).getNotification(ErrorNotification.ERROR.id);
        assertEquals(app.getString(R.string.dst_installed_infinite_license),
                String.valueOf(unlimited.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("vpn_high", unlimited.getChannelId());

        ContentValues client = new ContentValues();
        client.put("OwnId", dst.pointId);
        client.put("License", System.currentTimeMillis() / 1000 - 3 * 24 * 3600);
        NativeCoreStandIn.writeExportDb("ClientInfo", client);
        checkLicence(app);
        // The service checks on the bus's own thread.
        long end = System.currentTimeMillis() + 60_000;
        while (!(LicenseDaysLeft.cachedDaysLeft == -1 && NativeCoreStandIn.state.licenseRestricted)
                && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(-1, LicenseDaysLeft.cachedDaysLeft);
        assertTrue(NativeCoreStandIn.state.licenseRestricted);
    }

    /** The daily CHECK_LICENSE alarm goes off. */
    static void checkLicence(Application app) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if ("vipnetandroidclient.intent.action.CHECK_LICENSE".equals(intent.getAction())) {
                AlarmService service = Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1).get();
                Looper looper = ReflectionHelpers.getField(service, "mServiceLooper");
                shadowOf(looper).idle();
            }
        }
    }
}

package ru.meldator.vipnetandroidclient.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notification.ErrorNotification;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.LaunchCaltaLioActivityAuthorized;

/**
 * The service started by the start-up runs in the foreground with the status notification
 * (channel vpn_low); the status notification's start (LaunchCaltaLioActivityAuthorized) asks the
 * service to start the VPN, and as the authorization policy wants the password first, the
 * login-required warning is posted, asking for the key password.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void statusAndLoginRequiredNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        CaltaLioService service = Robolectric.buildService(CaltaLioService.class, start).create().startCommand(0, 1).get();
        shadowOf(getMainLooper()).idle();
        Notification status = shadowOf(service).getLastForegroundNotification();
        assertNotNull(status);
        assertEquals("vpn_low", status.getChannelId());
        assertEquals(ErrorNotification.STATUS.id, shadowOf(service).getLastForegroundNotificationId());

        LaunchCaltaLioActivityAuthorized launch = Robolectric.buildActivity(LaunchCaltaLioActivityAuthorized.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(launch.isFinishing());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification login = shadowOf(manager).getNotification(ErrorNotification.LOGIN_REQUIRED.id);
        assertNotNull(login);
        assertEquals("vpn_high", login.getChannelId());
        assertEquals(app.getString(R.string.login_required_notification),
                String.valueOf(login.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // both channels are there for a device to show them
        assertNotNull(manager.getNotificationChannel("vpn_low"));
        assertNotNull(manager.getNotificationChannel("vpn_high"));
    }
}

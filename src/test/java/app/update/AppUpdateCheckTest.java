package app.update;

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
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.services.AlarmService;

/**
 * The app update check: the start-up's CHECK_APP_UPDATES alarm runs the alarm service, which asks
 * Play's in-app update for the app (the stand-in: no update available); nothing is offered, so no
 * update notification is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckTest {

    @Test
    public void updateAlarmAsksThePlayStoreAndOffersNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent alarm = null;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            Intent saved = shadowOf(scheduled.operation).getSavedIntent();
            if ("vipnetandroidclient.intent.action.CHECK_APP_UPDATES".equals(saved.getAction())) {
                alarm = saved;
            }
        }
        assertNotNull(alarm);
        assertEquals(AlarmService.class.getName(), alarm.getComponent().getClassName());

        AlarmService service = Robolectric.buildService(AlarmService.class, alarm).create().get();
        service.onHandleIntent(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        AppUpdateManager manager = CaltaLioClientApp.getAppComponent().updateManagerProvider.get();
        PlayStoreUpdateStore playStore = (PlayStoreUpdateStore) ((java.util.List<?>) manager.stores.getValue()).get(0);
        assertNotNull("the Play Store answered", playStore.lastStatus);
        assertEquals(1, playStore.lastStatus.b);
        assertNull(manager.currentStore);
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }
}

package ru.meldator.vipnetcomm.push_notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import events.PushReceivedEvent;

/**
 * Push: a Firebase message handed to the app's messaging service (the manifest's
 * MESSAGING_EVENT service) reaches the push client's listener, which the app registers at
 * start-up, is shown to the user and is posted on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleMessagingServiceTest {

    public static final class BusSubscriber {
        public final List<String> received = new ArrayList<>();

        public void onEvent(PushReceivedEvent event) {
            received.add(event.message);
        }
    }

    @Test
    public void pushMessageReachesTheBus() {
        Application app = RuntimeEnvironment.getApplication();
        BusSubscriber subscriber = new BusSubscriber();
        b4.c_2.c().k(0, subscriber, false);

        GoogleMessagingService service = Robolectric.setupService(GoogleMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("body", "data body"),
                new RemoteMessage.Notification("New message", "Hello")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("Hello"), subscriber.received);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(100);
        assertEquals("New message", shadowOf(shown).getContentTitle().toString());
    }
}

package ru.meldator.vipnetcomm.push_notifications;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives the Firebase push messages and hands each to the push client's listeners as a local
 * broadcast (action PUSH_INTENT_ACTION, extras "title" and "body": the message's notification part,
 * else the same keys of its data).
 */
public final class GoogleMessagingService extends FirebaseMessagingService {
    public static final Companion Companion = new Companion();
    private static final String PUSH_INTENT_ACTION = "ru.meldator.vipnetcomm.push_notifications.PUSH_RECEIVED";
    private static final Logger L = LoggerFactory.getLogger(GoogleMessagingService.class);

    public static final class Companion {
        private Companion() {
        }

        public final String getPUSH_INTENT_ACTION() {
            return GoogleMessagingService.PUSH_INTENT_ACTION;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String title = data.get("title");
        String body = data.get("body");
        RemoteMessage.Notification notification = message.getNotification();
        if (notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
        }
        L.debug("Push message received: title '{}'", title);
        Intent intent = new Intent(PUSH_INTENT_ACTION);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}

/*
 * Ties the push pipeline together. The constructor records the client id, server address and
 * package name in static fields. register then fetches a push token, stores it in the local
 * database, sends it to the push server and subscribes to topics, and close undoes only the topic
 * subscriptions. Incoming pushes reach listeners through a local broadcast, where each listener is
 * wrapped in a BroadcastReceiver that first shows a notification and then forwards the message
 * body. Every instance and the Companion helpers share the static state, so the most recent
 * constructor call decides what the getters return.
 */
package ru.meldator.vipnetcomm.push_notifications;

import androidx.room.EntityDeletionOrUpdateAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.settings.binding.ExtraInfoDao;
import status.BiometricSettings;
import app.settings.binding.DatabaseComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.provider.status.room.ExtraInfo;
import ru.meldator.vipnetandroidclient.provider.status.room.StatusInfoDatabase;
import ru.meldator.vipnetandroidclient.provider.status.room.StatusInfoDatabase_Impl;
import ru.meldator.vipnetcomm.push_notifications.http.HttpClient;

public class PushNotificationClient {
    /**
     * Singleton holder of the static helpers; the outer class's static registerListener and
     * unregisterListener delegate to it.
     */
    public static final Companion Companion = new Companion();
    private static String applicationId;
    private static int id;
    private static final Logger L = LoggerFactory.getLogger(PushNotificationClient.class);
    /**
     * Wrappers currently registered with LocalBroadcastManager, kept so that unregisterListener
     * can find the receiver for a given listener.
     */
    private static final List<PushNotificationListenerWrapper> listeners = new ArrayList();
    private static String serverIp;
    private HttpClient client;
    private final PushManager pushManager;

    public static final class Companion  {
        private Companion() {
        }

        public final String getApplicationId() {
            return PushNotificationClient.applicationId;
        }

        public final int getId() {
            return PushNotificationClient.id;
        }

        public final String getServerIp() {
            return PushNotificationClient.serverIp;
        }

        /**
         * Each call creates a new wrapper, so a listener registered twice gets every push twice
         * until it is unregistered twice.
         */
        public final void registerListener(Context context, PushNotificationListener listener) {
            PushNotificationListenerWrapper listenerWrapper = new PushNotificationListenerWrapper(listener);

            LocalBroadcastManager m = LocalBroadcastManager.getInstance(context);

            IntentFilter firebaseFilter = new IntentFilter(GoogleMessagingService.Companion.getPUSH_INTENT_ACTION());
            m.registerReceiver(listenerWrapper, firebaseFilter);
            PushNotificationClient.listeners.add(listenerWrapper);
        }

        public final void setApplicationId(String applicationId) {
            PushNotificationClient.applicationId = applicationId;
        }

        public final void setId(int id) {
            PushNotificationClient.id = id;
        }

        public final void setServerIp(String serverIp) {
            PushNotificationClient.serverIp = serverIp;
        }

        /**
         * Removes only the first wrapper whose listener equals the given one; if none matches,
         * nothing is unregistered and no error is raised.
         */
        public final void unregisterListener(Context context, PushNotificationListener listener) {
            List<PushNotificationListenerWrapper> registeredListeners = PushNotificationClient.listeners;
            PushNotificationListenerWrapper listenerWrapper = null;
            for (PushNotificationListenerWrapper pushNotificationListenerWrapper : registeredListeners) {
                if (Objects.equals(pushNotificationListenerWrapper.getListener(), listener)) {
                    listenerWrapper = pushNotificationListenerWrapper;
                    break;
                }
            }
            if (listenerWrapper != null) {

                LocalBroadcastManager m = LocalBroadcastManager.getInstance(context);

                m.unregisterReceiver(listenerWrapper);
                PushNotificationClient.listeners.remove(listenerWrapper);
            }
        }
    }

    public static final class PushNotificationListenerWrapper extends BroadcastReceiver {
        private final PushNotificationListener listener;

        public PushNotificationListenerWrapper(PushNotificationListener listener) {
            this.listener = listener;
        }

        public final PushNotificationListener getListener() {
            return this.listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras fall back to the text "null": without a "body" extra the message
            // becomes "null", and without a "title" extra so does the title.
            String title = "null";
            String from = intent.getStringExtra("body");
            if (from == null) {
                from = title;
            }
            String tempTitle = intent.getStringExtra("title");
            if (tempTitle != null) {
                title = tempTitle;
            }
            // The system notification is posted before the listener runs, and the listener
            // receives only the body, not the title.
            ConnectPushNotifier.INSTANCE.notifyPushReceived(context, title, from);
            this.listener.onPushReceived(context, from);
        }
    }

    public PushNotificationClient(Context context, int id, String serverIp) {
        PushNotificationClient.id = id;
        PushNotificationClient.serverIp = serverIp;
        // These assignments overwrite values shared with every other instance and with the
        // Companion getters.
        PushNotificationClient.applicationId = context.getPackageName();
        this.client =  "0.0.0.0".equals(serverIp) ? null : new HttpClient(id, serverIp, applicationId);
        this.pushManager = new GooglePushManager();
    }

    public static final void registerListener(Context context, PushNotificationListener pushNotificationListener) {
        Companion.registerListener(context, pushNotificationListener);
    }

    public static final void unregisterListener(Context context, PushNotificationListener pushNotificationListener) {
        Companion.unregisterListener(context, pushNotificationListener);
    }

    /**
     * Only unsubscribes from topics; listeners and the stored token are left as they are.
     */
    public final void close() {
        this.pushManager.unsubscribeToTopics();

    }

    public final void register() {
        // Blocks until the token task completes, and every later step depends on this result.
        String token = this.pushManager.register();
        String deviceType = this.pushManager.deviceType();
        CaltaLioClientApp app = CaltaLioClientApp.getInstance();
        DatabaseComponent db = (DatabaseComponent) CaltaLioClientApp.getAppComponent().databaseComponentProvider.get();
        StatusInfoDatabase database = db.database;
        // A null token is stored as an empty string in the component and the database, but the raw
        // token, possibly null, is what goes to the push server below.
        db.pushToken = token == null ? "" : token;
        Logger logger = DatabaseComponent.L;
        logger.debug("Update push token: {}", db.pushToken);
        // store the new token in the extra info row and notify observers
        try {
            // This reads, changes and writes back the extra info row; any exception here is only
            // logged and does not stop server registration or topic subscription.
            ExtraInfo info = database.extraInfoDao().getExtraInfo();
            info.setFirebaseMessagingToken(db.pushToken);
            ExtraInfoDao dao = database.extraInfoDao();
            RoomDatabase roomDatabase = (StatusInfoDatabase_Impl) dao.database;
            // Room rejects a blocking transaction started inside a suspending one; the update
            // adapter then writes the changed row, and if it throws, setTransactionSuccessful is
            // skipped so endTransaction rolls the write back.
            roomDatabase.assertNotSuspendingTransaction();
            roomDatabase.beginTransaction();
            try {
                ((EntityDeletionOrUpdateAdapter) dao.updateAdapter).handle(info);
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
            logger.debug("Current extraInfo in db: {}", info);
            // Observers of the extra info URI are told only after the transaction has committed.
            db.context.getContentResolver().notifyChange(BiometricSettings.EXTRA_INFO_URI, null);
        } catch (Exception e) {
            logger.error("Update extraInfo error", e);
        }
        HttpClient httpClient = this.client;
        if (httpClient != null) {
            httpClient.register(token, deviceType);
        }
        // Topic subscription runs last, after the token has been stored and sent.
        this.pushManager.subscribeToTopics();
    }

}

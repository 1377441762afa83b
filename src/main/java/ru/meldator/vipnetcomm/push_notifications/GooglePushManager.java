/*
 * Implements the push provider contract on Firebase Cloud Messaging: it reports the device type as
 * "android", fetches the messaging token by waiting on the Firebase token task, and subscribes to
 * or unsubscribes from the two fixed topics "call" and "message". It keeps no state beyond a
 * logger, and every call goes through the FirebaseMessaging singleton.
 */
package ru.meldator.vipnetcomm.push_notifications;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.database.DbUtils;

public final class GooglePushManager implements PushManager {
    private final Logger L = LoggerFactory.getLogger(GooglePushManager.class);

    @Override
    public String deviceType() {
        return "android";
    }

    @Override
    public String register() {
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        Task<String> tokenTask = firebaseMessaging.getToken();
        // blocks until the token task has finished
        try {
            DbUtils.await(tokenTask);
        } catch (java.util.concurrent.ExecutionException | InterruptedException e) {
            // A failed wait and an interrupt both surface as an unchecked RuntimeException, so
            // callers of register see no checked exception.
            throw new RuntimeException(e);
        }
        String token = tokenTask.getResult();
        L.debug("Got token from firebase: {}", token);
        return token;
    }

    @Override
    public void subscribeToTopics() {
        FirebaseMessaging firebaseMessaging;
        firebaseMessaging = FirebaseMessaging.getInstance();
        // Subscription tasks are not awaited, so this returns before Firebase confirms either
        // topic.
        firebaseMessaging.subscribeToTopic("call");
        firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.subscribeToTopic("message");
    }

    @Override
    public void unsubscribeToTopics() {
        FirebaseMessaging firebaseMessaging;
        firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.unsubscribeFromTopic("call");
        firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.unsubscribeFromTopic("message");
    }
}

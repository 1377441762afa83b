/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not
 * served): the service whose hooks the app overrides. Without Google Play services nothing
 * delivers messages here; a host (a test) hands them to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** A new registration token was issued. */
    public void onNewToken(String token) {
    }
}

/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served):
 * the public calls the app makes. There are no Google Play services here, so every request fails
 * the way Firebase reports that: SERVICE_NOT_AVAILABLE.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The obfuscated static token store field (l); nothing is stored here. */
    public static Object l;

    protected FirebaseMessaging() {
    }

    /** The obfuscated blocking token fetch (a): fails as getToken does. */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}

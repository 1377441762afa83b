/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served):
 * the public calls the app makes. There are no Google Play services here, so every request fails
 * the way Firebase reports that: SERVICE_NOT_AVAILABLE.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The obfuscated static token store field (l); nothing is stored here. */
    public static Object l;

    /** The token store of a context (obfuscated d): FCM's shared preferences file. */
    public static final class TokenStore {
        public final Object value;

        public TokenStore(SharedPreferences preferences) {
            this.value = preferences;
        }
    }

    /** The app's metadata (obfuscated i): a() = the app's version code. */
    public final class Metadata {
        public String a() {
            try {
                return Integer.toString(b_2.getPackageManager().getPackageInfo(b_2.getPackageName(), 0).versionCode);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** The obfuscated fields: a = the Firebase app, b_2 = its context, i = the metadata. */
    public firebase.FirebaseApp a;
    public Context b_2;
    public final Metadata i = new Metadata();

    public static synchronized TokenStore d(Context context) {
        return new TokenStore(context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE));
    }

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

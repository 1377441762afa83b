/*
 * Stand-in: firebase-messaging's FcmBroadcastProcessor (not served) under the obfuscated name
 * com.google.firebase.messaging.i: b(intent) hands a messaging intent (e.g. NEW_TOKEN) to the app's
 * own service that handles that action; without one it is dropped. R8 merged the token request
 * deduplicator into the same class: b_2 = its pending token requests by key.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class i {
    public final Context context;
    public final Object b_2 = new androidx.collection.ArrayMap<String, Object>();

    public i(Context context) {
        this.context = context;
    }

    public void b(Intent intent) {
        Intent target = new Intent(intent).setPackage(context.getPackageName());
        try {
            if (context.startService(target) == null) {
                Log.d("FirebaseMessaging", "No service for " + intent.getAction());
            }
        } catch (RuntimeException e) {
            Log.w("FirebaseMessaging", "Cannot deliver " + intent.getAction(), e);
        }
    }
}

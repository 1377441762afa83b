/* Stand-in: Firebase Messaging's broadcast processor (FcmBroadcastProcessor, firebase-messaging,
 * not served) under the obfuscated name i: b(intent) hands an intent to the app's messaging
 * service; there is no FCM service here, so nothing receives it. */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

public final class i {
    public final Context context;

    public i(Context context) {
        this.context = context;
    }

    public void b(Intent intent) {
    }
}

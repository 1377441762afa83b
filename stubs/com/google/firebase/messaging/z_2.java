/*
 * Stand-in for the firebase-messaging internal under the obfuscated name
 * com.google.firebase.messaging.z_2 (firebase-messaging, not served): the wakeful-intent helper,
 * b = completeWakefulIntent. No wake lock is taken here, so there is none to release.
 */
package com.google.firebase.messaging;

import android.content.Intent;

public final class z_2 {
    private z_2() {
    }

    /** completeWakefulIntent(intent): releases the wake lock held for the intent (none here). */
    public static void b(Intent intent) {
    }
}

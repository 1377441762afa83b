/*
 * Stand-in for the firebase-messaging internal under the obfuscated name
 * com.google.firebase.messaging.C_2 (firebase-messaging, not served): a bind request of the
 * service connection, a = its intent, b = its completion (c = trySetResult).
 */
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class C_2 {
    public final Intent a;
    public final Completion b = new Completion();

    public C_2(Intent intent) {
        this.a = intent;
    }

    public static final class Completion {
        public final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

        public void c(Object result) {
            source.trySetResult(null);
        }
    }
}

/*
 * Callback receiving the context and the body text of each incoming push.
 */
package ru.meldator.vipnetcomm.push_notifications;

import android.content.Context;

public interface PushNotificationListener {
    void onPushReceived(Context context, String message);
}

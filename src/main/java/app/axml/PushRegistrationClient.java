/*
 * Adds nothing to PushNotificationClient; it only forwards the context, node id and server address
 * to the parent constructor.
 */
package app.axml;

import android.content.Context;

import ru.meldator.vipnetcomm.push_notifications.PushNotificationClient;

public final class PushRegistrationClient extends PushNotificationClient {

    public PushRegistrationClient(Context context, int id, String serverAddress) {
        super(context, id, serverAddress);
    }
}

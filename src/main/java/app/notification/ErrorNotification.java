package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import events.DstInstalledEvent;

/**
 * The notifications of the app, each under its own id. STATUS is the foreground notification of
 * the VPN service (built from the VPN status), PERMISSION_REQUEST_TO_LAUNCH_VPN asks the user to
 * grant the VPN permission; the others show a text.
 */
public enum ErrorNotification {
    STATUS(new StatusNotification()),
    WARNING(new LicenseNotification(1)),
    LICENSE(new LicenseNotification()),
    ERROR(new LicenseNotification(3)),
    LOGIN_REQUIRED(new LicenseNotification(4)),
    INTEGRITY_WARNING(new LicenseNotification(5)),
    PERMISSION_REQUEST_TO_LAUNCH_VPN(new LaunchPermissionNotification()),
    APP_UPDATE(new LicenseNotification(7)),
    CHANGE_PASSWORD(new LicenseNotification(8)),
    SOFT_UPGRADE(new LicenseNotification(9)),
    TIMEDIFF(new LicenseNotification(10));

    public final int id;
    public final NotificationBuilder builder;

    ErrorNotification(NotificationBuilder builder) {
        this.id = ordinal() + 1;
        this.builder = builder;
    }

    /**
     * Shows the notification. {@code content} is what the builder shows (the text, or the VPN
     * status for STATUS); {@code action} is the intent action of its click, or null.
     */
    public final void show(Context context, Object content, String action) {
        Object shown = content != null ? content : "";
        android.app.Notification notification;
        synchronized (builder) {
            builder.setAction2(action);
            notification = builder.build(context, shown);
        }
        manager(context).notify(id, notification);
    }

    public final void show(Context context) {
        show(context, null, null);
    }

    public final void cancel(Context context) {
        manager(context).cancel(id);
    }

    public final void dismiss(Context context) {
        cancel(context);
    }

    /** The request is being answered (its screen is open): the notification goes. */
    public final void request(Context context) {
        cancel(context);
    }

    /** Reports an error to the user: the error notification and the status screen show it. */
    public static void show(String message, String source) {
        DstInstalledEvent.post(message, source);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

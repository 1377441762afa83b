package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import app.common.PoliciesHelper;
import app.policy2.TaggedDelegate;
import events.DstInstalledEvent;
import ru.meldator.vipnetandroidclient.R;
import ru.valtavo.app.AppServiceFactory;

/**
 * The notifications of the app, each under its own id. STATUS is the foreground notification of
 * the VPN service (built from the VPN status), PERMISSION_REQUEST_TO_LAUNCH_VPN asks the user to
 * grant the VPN permission; SOFT_UPGRADE lists the update packages found (app.update.ParsedRequirements),
 * APP_UPDATE tells of the app update (its builder holds the AppUpdateManager), TIMEDIFF asks to
 * set the device's time; the others show a text, LOGIN_REQUIRED its own.
 */
public enum ErrorNotification {
    STATUS(new StatusNotification()),
    WARNING(new LicenseNotification(1)),
    LICENSE(new LicenseNotification()),
    ERROR(new LicenseNotification(3)),
    LOGIN_REQUIRED(new LicenseNotification(4), R.string.login_required_notification),
    INTEGRITY_WARNING(new LicenseNotification(5)),
    PERMISSION_REQUEST_TO_LAUNCH_VPN(new LaunchPermissionNotification()),
    APP_UPDATE(new TaggedDelegate(7)),
    CHANGE_PASSWORD(new LicenseNotification(8)),
    SOFT_UPGRADE(new PoliciesHelper(9)),
    TIMEDIFF(new AppServiceFactory(10));

    public final int id;
    public final NotificationBuilder builder;
    /** The text shown when the caller gives none (0: none). */
    public final int textRes;

    ErrorNotification(NotificationBuilder builder) {
        this(builder, 0);
    }

    ErrorNotification(NotificationBuilder builder, int textRes) {
        this.id = ordinal() + 1;
        this.builder = builder;
        this.textRes = textRes;
    }

    /**
     * Shows the notification. {@code content} is what the builder shows (the text, or the VPN
     * status for STATUS); {@code action} is the intent action of its click, or null.
     */
    public final void show(Context context, Object content, String action) {
        Object shown = content != null ? content : textRes != 0 ? context.getString(textRes) : "";
        android.app.Notification notification;
        synchronized (builder) {
            builder.setAction2(action);
            notification = builder.build(context, shown);
        }
        manager(context).notify(id, notification);
    }

    /**
     * Shown with nothing to show (the soft-upgrade clean-up, with no update package left): no
     * notification is posted and the one shown goes.
     */
    public final void show(Context context) {
        cancel(context);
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

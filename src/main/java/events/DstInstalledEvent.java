package events;

import app.ui.deferred.ErrorNotification;
import de.greenrobot.event.EventBus;

/**
 * An error (or message) to show to the user after a key install or a failure of the VPN service.
 * It is posted sticky, so that a screen opened later still gets it.
 */
public class DstInstalledEvent {
    public final String message;
    public final String source;
    /** A ready alert to show instead of the message; null when there is none. */
    public ErrorNotification notification;

    public DstInstalledEvent(String message, String source) {
        this.message = message;
        this.source = source;
    }

    public static void post(String message, String source) {
        EventBus.getDefault().postSticky(new DstInstalledEvent(message, source));
    }

    public static void record(String message, String source) {
        post(message, source);
    }

    public ErrorNotification getNotification() {
        return notification;
    }

    public String getDetails() {
        return source + ": " + message;
    }

    @Override
    public String toString() {
        return "DstInstalledEvent{" + getDetails() + "}";
    }
}

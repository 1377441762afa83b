package app.notification;

import events.ServiceAction;

/** Service actions that notifications and their screens post. */
public final class NotificationEvent {
    private NotificationEvent() {
    }

    public static ServiceAction create(int code, String reason) {
        return ServiceAction.create(code, reason);
    }
}

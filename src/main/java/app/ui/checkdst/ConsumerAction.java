package app.ui.checkdst;

import app.axml.PushNotificationManager;

import io.reactivex.functions.Action;

/**
 * The completion of a subscription, by kind. Kind 3: the push registration stream of
 * PushNotificationManager has ended; its handle is cleared so that the next connection change
 * has nothing to dispose.
 */
public final class ConsumerAction implements Action {
    public final int kind;
    public final Object target;

    public ConsumerAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
            default: {
                PushNotificationManager manager = (PushNotificationManager) target;
                manager.registrationSubscription = null;
                PushNotificationManager.log.debug("PUSH registration stream completed");
            }
        }
    }
}

/*
 * Subscriber that takes a DstInstalledEvent carrying an ErrorNotification, logs it, and lets the
 * notification act on the owning keysetup activity. It then consumes the event.
 */
package app.keysetup;

import events.DstInstalledEvent;
import app.ui.deferred.ErrorNotification;
import kotlin.jvm.internal.Intrinsics;
import app.util3.EventBus;
import de.greenrobot.event.EventBusException;
import org.slf4j.Logger;
import ru.meldator.vipnetandroidclient.ui.keysetup.BaseKeysetupActivity;

public final class ErrorNotificationHandler {

    public final BaseKeysetupActivity owner;

    public ErrorNotificationHandler(BaseKeysetupActivity baseKeysetupActivity) {
        this.owner = baseKeysetupActivity;
    }

    public final void onEvent(DstInstalledEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        ErrorNotification err = event.getNotification();
        // With no notification the event is left alone: it stays sticky, and delivery to other
        // subscribers continues.
        if (err != null) {
            Logger logger = BaseKeysetupActivity.logger;
            String name = err.getClass().getName();
            logger.debug("ErrorNotification received: {} → {}", event.getDetails(), name);
            err.handle(owner);

            // The event is consumed here: drop the sticky copy and stop further delivery.
            EventBus.getDefault().removeStickyEvent(DstInstalledEvent.class);
            // A failed cancel is swallowed, so the notification still counts as handled and the
            // sticky copy stays removed.
            try {
                EventBus.getDefault().cancelEventDelivery(event);
            } catch (EventBusException e) {
            }

        }
    }
}

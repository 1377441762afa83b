package bus;

import app.util3.EventBus;
import de.greenrobot.event.EventBusException;

/** The app's event bus (app.util3.EventBus) under the name the status notices use. */
public final class EventHub {
    private static final EventHub INSTANCE = new EventHub();

    private EventHub() {
    }

    public static EventHub getDefault() {
        return INSTANCE;
    }

    public void removeSticky(Class<?> eventType) {
        EventBus.getDefault().removeStickyEvent(eventType);
    }

    /** Stops the delivery of the event being handled; refused outside its handler. */
    public void cancelDelivery(Object event) throws EventHubException {
        try {
            EventBus.getDefault().cancelEventDelivery(event);
        } catch (EventBusException e) {
            throw new EventHubException(e);
        }
    }
}

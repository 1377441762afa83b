package bus;

import app.util3.EventBus;

/** The app's event bus (app.util3.EventBus) under the name the start-up code uses. */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void subscribe(int priority, Object subscriber, boolean sticky) {
        EventBus.getInstance().register(priority, subscriber, sticky);
    }

    public void post(Object event) {
        EventBus.post(event);
    }
}

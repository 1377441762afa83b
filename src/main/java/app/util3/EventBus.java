package app.util3;

/**
 * The app's event bus: the one default bus of EventBus 2 (subscribers name their methods
 * onEvent, onEventMainThread, onEventBackgroundThread, onEventAsync). The other names the code
 * reaches it by (b4.c_2, bus.EventHub, bus.EventDispatcher) use the same bus.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static de.greenrobot.event.EventBus bus() {
        return de.greenrobot.event.EventBus.getDefault();
    }

    public static void post(Object event) {
        bus().post(event);
    }

    public void publish(Object event) {
        bus().post(event);
    }

    public void postSticky(Object event) {
        bus().postSticky(event);
    }

    /** Registers with a priority; a sticky registration also gets the last sticky events. */
    public void register(int priority, Object subscriber, boolean sticky) {
        if (sticky) {
            bus().registerSticky(subscriber, priority);
        } else {
            bus().register(subscriber, priority);
        }
    }

    public void unregister(Object subscriber) {
        bus().unregister(subscriber);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return bus().removeStickyEvent(eventType);
    }

    public void cancelEventDelivery(Object event) {
        bus().cancelEventDelivery(event);
    }
}

/*
 * Stand-in: forwards the obfuscated name b4.c_2 to de.greenrobot.event.EventBus (EventBus 2.4.0),
 * whose default instance it wraps.
 */
package b4;

import de.greenrobot.event.EventBus;

public final class c_2 {
    private static final c_2 DEFAULT = new c_2(EventBus.getDefault());

    private final EventBus bus;

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    /** EventBus.getDefault(). */
    public static c_2 c() {
        return DEFAULT;
    }

    /** post(event). */
    public void f(Object event) {
        bus.post(event);
    }

    /** postSticky(event). */
    public void i(Object event) {
        bus.postSticky(event);
    }

    /** removeStickyEvent(eventType). */
    public <T> T l(Class<T> eventType) {
        return bus.removeStickyEvent(eventType);
    }

    /** cancelEventDelivery(event). */
    public void b(Object event) {
        bus.cancelEventDelivery(event);
    }

    /** unregister(subscriber). */
    public void n(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** register(subscriber, priority), or registerSticky(subscriber, priority) when sticky. */
    public void k(int priority, Object subscriber, boolean sticky) {
        if (sticky) {
            bus.registerSticky(subscriber, priority);
        } else {
            bus.register(subscriber, priority);
        }
    }
}

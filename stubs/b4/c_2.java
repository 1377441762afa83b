// Stand-in: forwards the obfuscated name b4.c_2 to de.greenrobot.event.EventBus (eventbus 2.4.0).
// c = getDefault, f = post, i = postSticky, k(priority, subscriber, sticky) = register /
// registerSticky, l = removeStickyEvent, n = unregister, b = cancelEventDelivery.
package b4;

import de.greenrobot.event.EventBus;

public final class c_2 {
    private static final c_2 DEFAULT = new c_2(EventBus.getDefault());

    public final EventBus bus;

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    public static c_2 c() {
        return DEFAULT;
    }

    public void f(Object event) {
        bus.post(event);
    }

    public void i(Object event) {
        bus.postSticky(event);
    }

    public void k(int priority, Object subscriber, boolean sticky) {
        if (sticky) {
            bus.registerSticky(subscriber, priority);
        } else {
            bus.register(subscriber, priority);
        }
    }

    public Object l(Class<?> eventType) {
        return bus.removeStickyEvent(eventType);
    }

    public void n(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void b(Object event) {
        bus.cancelEventDelivery(event);
    }
}

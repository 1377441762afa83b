package coroutine.internal;

import scheduler.StatefulElement;

public final class Slots {
    public final Object[] values;
    public final StatefulElement[] jobs;

    public Slots(int size, H4.i context) {
        this.values = new Object[size];
        this.jobs = new StatefulElement[size];
    }
}

package coroutine.internal;

import scheduler.StatefulElement;

public final class Slots {
    public final Object[] values;
    public final StatefulElement[] jobs;

    public Slots(int size, kotlin.coroutines.CoroutineContext context) {
        this.values = new Object[size];
        this.jobs = new StatefulElement[size];
    }
}

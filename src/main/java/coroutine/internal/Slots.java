/*
 * Pairs two arrays of equal length, one of values and one of ThreadContextElements, both sized by
 * the constructor argument.
 */
package coroutine.internal;

import kotlinx.coroutines.ThreadContextElement;

public final class Slots {
    public final Object[] values;
    public final ThreadContextElement[] jobs;

    public Slots(int size, kotlin.coroutines.CoroutineContext context) {
        this.values = new Object[size];
        this.jobs = new ThreadContextElement[size];
    }
}

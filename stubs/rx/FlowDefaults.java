/*
 * Stand-in: the half-renamed rx.FlowDefaults for io.reactivex.Flowable (rxjava 2) as the flow
 * stand-ins extend it; bufferSize is Flowable.bufferSize().
 */
package rx;

import io.reactivex.Flowable;

public abstract class FlowDefaults<T> extends Flowable<T> {
    public static final int bufferSize = Flowable.bufferSize();
}

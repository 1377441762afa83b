/*
 * Stand-in: the half-renamed flow.FlowObserveOn for io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn
 * (rxjava 2, final; the two-argument step of RxRoom.createFlowable): source.unsubscribeOn(scheduler).
 */
package flow;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import org.reactivestreams.Subscriber;

import rx.FlowDefaults;

public final class FlowObserveOn<T> extends FlowDefaults<T> {
    private final Flowable<T> flowable;

    public FlowObserveOn(Flowable<T> source, Scheduler scheduler) {
        this.flowable = source.unsubscribeOn(scheduler);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        flowable.subscribe(subscriber);
    }
}

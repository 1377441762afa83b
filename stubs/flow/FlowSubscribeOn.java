/*
 * Stand-in: the half-renamed flow.FlowSubscribeOn for io.reactivex.internal.operators.flowable.FlowableSubscribeOn
 * (rxjava 2, final): source.subscribeOn(scheduler, requestOn).
 */
package flow;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import org.reactivestreams.Subscriber;

import rx.FlowDefaults;

public final class FlowSubscribeOn<T> extends FlowDefaults<T> {
    private final Flowable<T> flowable;

    public FlowSubscribeOn(Flowable<T> source, Scheduler scheduler, boolean requestOn) {
        this.flowable = source.subscribeOn(scheduler, requestOn);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        flowable.subscribe(subscriber);
    }
}

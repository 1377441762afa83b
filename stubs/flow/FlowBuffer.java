/*
 * Stand-in: the half-renamed flow.FlowBuffer for two final rxjava 2 operators that share the name:
 * io.reactivex.internal.operators.flowable.FlowableObserveOn (source, scheduler, bufferSize:
 * observeOn(scheduler, false, bufferSize)) and FlowableFlatMapMaybe (source, mapper:
 * flatMapMaybe(mapper, false, Integer.MAX_VALUE)).
 */
package flow;

import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import org.reactivestreams.Subscriber;

import rx.FlowDefaults;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FlowBuffer extends FlowDefaults {
    private final Flowable flowable;

    public FlowBuffer(Flowable source, Scheduler scheduler, int bufferSize) {
        this.flowable = source.observeOn(scheduler, false, bufferSize);
    }

    public FlowBuffer(Flowable source, Function<Object, ? extends MaybeSource> mapper) {
        this.flowable = source.flatMapMaybe(mapper, false, Integer.MAX_VALUE);
    }

    @Override
    protected void subscribeActual(Subscriber subscriber) {
        flowable.subscribe(subscriber);
    }
}

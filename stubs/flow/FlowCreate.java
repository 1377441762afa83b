/*
 * Stand-in: the half-renamed flow.FlowCreate for io.reactivex.internal.operators.flowable.FlowableCreate
 * (rxjava 2, final): Flowable.create(source, LATEST), the strategy RxRoom.createFlowable uses.
 */
package flow;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import org.reactivestreams.Subscriber;

import rx.FlowDefaults;

public final class FlowCreate<T> extends FlowDefaults<T> {
    private final Flowable<T> flowable;

    public FlowCreate(int mode, FlowableOnSubscribe<T> source) {
        this.flowable = Flowable.create(source, BackpressureStrategy.LATEST);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        flowable.subscribe(subscriber);
    }
}

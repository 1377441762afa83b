/*
 * Stand-in: the half-renamed name app.task.Task for RxJava 2's Single (rxjava 2): of = Single.just;
 * subscribeOn, observeOn and subscribe hand on to the Single it wraps.
 */
package app.task;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class Task<T> {
    public final Single<T> single;

    private Task(Single<T> single) {
        this.single = single;
    }

    public static <T> Task<T> of(T value) {
        return new Task<>(Single.just(value));
    }

    public Task<T> subscribeOn(Scheduler scheduler) {
        return new Task<>(single.subscribeOn(scheduler));
    }

    public Task<T> observeOn(Scheduler scheduler) {
        return new Task<>(single.observeOn(scheduler));
    }

    public void subscribe(SingleObserver<? super T> observer) {
        single.subscribe(observer);
    }
}

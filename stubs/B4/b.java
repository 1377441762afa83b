/*
 * Stand-in: the obfuscated name B4.b for io.reactivex.subjects.BehaviorSubject (rxjava 2), a final class
 * with a package-private constructor: a Subject over a real BehaviorSubject; d() is getValue().
 */
package B4;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class b<T> extends Subject<T> {
    private final BehaviorSubject<T> subject;

    /** BehaviorSubject.createDefault(value). */
    public b(T value) {
        this.subject = BehaviorSubject.createDefault(value);
    }

    /** getValue(). */
    public T d() {
        return subject.getValue();
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return subject.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return subject.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return subject.getThrowable();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}

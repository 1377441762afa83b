/*
 * Adapts one of several kinds of source into an RxJava Observable. The int kind is fixed at
 * construction and picks a branch in subscribeActual, and that branch casts source to the type it
 * expects. The toolbar and view branches attach a listener and give that same listener to the
 * observer as its Disposable. The array and Iterable branches emit on the subscribing thread,
 * inside subscribeActual, and then complete. The remaining branches hand the observer to an RxJava
 * conversion or to the source itself, so every subscription to one instance takes the same path.
 */
package app.rx.bind;

import R4.i;

import U5.c_2;

import android.view.View;

import androidx.work.u_2;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import c4.n_2;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleToObservable;

import i4.e_2;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.Iterator;

import q4.K0_2;
import q4.N0_2;

import org.reactivestreams.Publisher;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

import viewclick.ViewClickListener;

/** Observable whose subscription behaviour is selected by {@code kind} over {@code source}. */
public final class ObservableDispatch extends Observable {

    /**
     * Selects the branch: 0 toolbar menu, 1 view click, 2 n_2, 3 array, 4 Iterable, 5 Flowable,
     * 6 ObservableSource, anything else Single. The source must match that type or the cast
     * throws ClassCastException.
     */
    public final int kind;

    /**
     * Read again on each subscription, so all subscribers share the same toolbar, view, array or
     * Iterable. An Iterable still gives each of them a new iterator.
     */
    public final Object source;

    public ObservableDispatch(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        switch (kind) {
            case 0: {
                i.g(observer, "observer");
                // The listener is created and attached only when this check on the observer
                // passes; otherwise the method returns without calling onSubscribe.
                if (android.support.v4.media.session.b.f(observer)) {
                    final InsetsToolBar toolBar = (InsetsToolBar) source;
                    ToolbarMenuItemListener listener = new ToolbarMenuItemListener(toolBar, observer);
                    // onSubscribe runs before the listener is installed, so no click can reach the
                    // observer before it holds the listener as its Disposable.
                    observer.onSubscribe(listener);
                    toolBar.setOnMenuItemClickListener(listener);
                }
            } break;
            case 1: {
                i.g(observer, "observer");
                if (android.support.v4.media.session.b.f(observer)) {
                    final View view = (View) source;
                    ViewClickListener listener = new ViewClickListener(view, observer);
                    observer.onSubscribe(listener);
                    view.setOnClickListener(listener);
                }
            } break;
            case 2: {
                // Anything thrown by the source goes to the emitter's onError instead of escaping
                // subscribeActual.
                final n_2 oos = (n_2) source;
                Observable.create(oos).subscribe(observer);
            } break;
            case 3: {
                Object[] array = (Object[]) source;
                K0_2 disposable = new K0_2(observer, array);
                observer.onSubscribe(disposable);
                // If disposable.e is already set when onSubscribe returns, nothing is emitted, not
                // even onComplete.
                if (disposable.e) return;
                int length = array.length;
                // The loop stops once disposable.f turns true. For example, with an array of three
                // where f turns true during the second onNext, two items go out and the check
                // after the loop skips onComplete.
                for (int i = 0; i < length && !disposable.f; i++) {
                    Object item = array[i];
                    // A null element ends the stream with a NullPointerException that names its
                    // index. For example, {a, b, null} sends a and b and then fails at index 2.
                    if (item == null) {
                        disposable.b.onError(new NullPointerException(u_2.n(i, "The element at index ", " is null")));
                        return;
                    }
                    disposable.b.onNext(item);
                }
                if (disposable.f) return;
                disposable.b.onComplete();
            } break;
            case 4: {
                boolean hasNext;
                Iterator iterator;
                // A failure in iterator() or in the first hasNext() is passed to e_2.b before any
                // N0_2 exists.
                try {
                    iterator = ((Iterable)source).iterator();
                    hasNext = iterator.hasNext();
                } catch (Throwable t) {
                    c_2.D(t);
                    e_2.b(t, observer);
                    return;
                }
                // An empty Iterable goes to e_2.a without creating an N0_2 or calling onSubscribe
                // here.
                if (!hasNext) {
                    e_2.a(observer);
                    return;
                }
                N0_2 disposable = new N0_2(observer, iterator);
                observer.onSubscribe(disposable);
                if (disposable.e) return;
                // disposable.d is checked before each next(), after each onNext and once more
                // before onComplete. So if d turns true inside onNext, no further items are sent
                // and onComplete is skipped.
                do {
                    if (disposable.d) return;
                    Object item;
                    try {
                        item = disposable.c.next();
                        // A null returned by next() becomes an error here, so onNext never
                        // receives null.
                        ObjectHelper.requireNonNull(item, "The iterator returned a null value");
                    } catch (Throwable t) {
                        c_2.D(t);
                        disposable.b.onError(t);
                        return;
                    }
                    disposable.b.onNext(item);
                    if (disposable.d) return;
                    try {
                        hasNext = disposable.c.hasNext();
                    } catch (Throwable t) {
                        c_2.D(t);
                        disposable.b.onError(t);
                        return;
                    }
                } while (hasNext);
                if (disposable.d) return;
                disposable.b.onComplete();
            } break;
            case 5: {
                // The cast through Publisher still needs a Flowable at runtime.
                final Flowable publisher = (Flowable) (Publisher) source;
                Observable.fromPublisher(publisher).subscribe(observer);
            } break;
            case 6: {
                ObservableSource os = (ObservableSource) source;
                os.subscribe(observer);
            } break;
            default: {
                final Single task = (Single) source;
                // The Single reports to this adapter built around the Observable observer, never
                // to the observer directly.
                io.reactivex.SingleObserver taskObserver =
                    SingleToObservable.create(observer);
                task.subscribe(taskObserver);
            } break;
        }
    }
}

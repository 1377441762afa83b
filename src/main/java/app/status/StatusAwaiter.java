/*
 * Lets a thread block in await until a status stream reports one of the statuses in listHolder's
 * list. The constructor subscribes to the stream on f_2.b through a CallbackAdapter built with
 * this awaiter. onEvent calls complete when an event's newStatus is in the list. complete stores
 * the result, sets done and notifies, and both await and complete use the awaiter's own monitor.
 */
package app.status;

import A4.f_2;

import app.lock.CallbackAdapter;
import app.rx.RxErrorConsumer;
import app.vpn.state.VpnStatus;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import g4.a_2;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.Utils;

/** Blocks a caller until one of the awaited statuses is reported. */
public abstract class StatusAwaiter {
    public static final Logger log = LoggerFactory.getLogger(StatusAwaiter.class);
    public final CallbackAdapter listHolder;

    public String result;
    public boolean done = false;

    public Disposable subscription = null;

    public StatusAwaiter(CallbackAdapter list, RxErrorConsumer rxErrorConsumer, Observable observable) {
        this.listHolder = list;

        Disposable d = observable
                .observeOn(f_2.b)
                .subscribe(new CallbackAdapter(26, this));
        // The stream may reach complete before subscribe returns, while subscription is still
        // null. In that case done is already true, and the new subscription is handed to a_2.t and
        // dropped here.
        synchronized (this) {
            subscription = d;
            if (done) {
                a_2.t(subscription);
                subscription = null;
            }
        }
    }

    public final Object await() throws InterruptedException {
        log.trace("{}: await started", Utils.getClassNameAndHashCode(this));
        synchronized (this) {
            // The loop repeats the wait if it wakes while done is still false, and it skips
            // waiting altogether when complete has already run.
            while (!done) {
                this.wait();
            }
        }
        log.trace("{}: await finished", Utils.getClassNameAndHashCode(this));
        return result;
    }

    public final void complete(String newResult) {
        log.trace("{}: done({})", Utils.getClassNameAndHashCode(this), newResult);
        synchronized (StatusAwaiter.this) {
            // subscription is cleared under the lock, so the constructor's done check cannot act
            // on the same subscription a second time.
            a_2.t(this.subscription);
            subscription = null;
            result = newResult;
            done = true;
            this.notify();
        }
    }

    public void onEvent(Object object) {
        String cls = Utils.getClassNameAndHashCode(StatusAwaiter.this);
        log.trace("{}: onEventAsync({})", cls, object);
        try {
            VpnStatus newStatus = ((StatusChangedEvent) object).newStatus;
            // An event that is not a StatusChangedEvent throws ClassCastException and is ignored,
            // and so is a listHolder.target that is not a List. A later matching event calls
            // complete again.
            if (((List<VpnStatus>) listHolder.target).contains(newStatus)) {
                complete("");
            }
        } catch (ClassCastException e) {
            // Ignore
        }
    }
}

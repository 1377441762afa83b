/*
 * Holds the connection state in a live-data object, which starts at INITIALIZING. The constructor
 * subscribes to the ConnectionManager state stream and to the status store's stream, observing
 * both on the e4.b.a() scheduler. ConnectionEventHandler kinds 0 and 1 are the consumers for these
 * two streams. postState publishes a state after a 300 ms delay and keeps at most one such publish
 * pending. d disposes the two stream subscriptions and any pending publish, and nulls each field.
 */
package app.dispatch2;

import di.AppComponent;
import tasks.ConnectionManager;
import app.vpn.VpnStatusStore;
import app.vpn.state.ConnectionState;

import M2.i;

import androidx.lifecycle.C_2;
import androidx.lifecycle.V_2;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionViewModel extends V_2 {
    public static final Logger log = LoggerFactory.getLogger(ConnectionViewModel.class);
    public final VpnStatusStore connectionService;
    public Disposable connectionSubscription;
    /**
     * At most one delayed publish is alive, and postState replaces it on every call.
     */
    public Disposable pendingStateUpdate;
    public Disposable stateSubscription;
    public final C_2 stateLiveData;

    @Override
    public final void d() {
        // g4.a_2.t receives each field even when it is already null, for example when no postState
        // has run yet.
        g4.a_2.t(this.connectionSubscription);
        this.connectionSubscription = null;
        g4.a_2.t(this.stateSubscription);
        this.stateSubscription = null;
        g4.a_2.t(this.pendingStateUpdate);
        this.pendingStateUpdate = null;
    }

    public final void postState(ConnectionState connectionState) {
        // The previous pending publish is dropped before a new one is scheduled. So
        // postState(CONNECTED) followed 100 ms later by postState(DISCONNECTED) delivers only
        // DISCONNECTED, about 300 ms after the second call.
        g4.a_2.t(this.pendingStateUpdate);
        this.pendingStateUpdate = null;
        Single source = Single.just(connectionState);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = A4.f_2.b;
        ObjectHelper.requireNonNull(timeUnit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // The delay, subscription and delivery all run on scheduler A4.f_2.b. The state goes to a
        // TaskDispatcher built with this view model, 0 and the state, and errors go to i(14).
        Disposable subscriber = source.delay(300L, timeUnit, scheduler).subscribeOn(scheduler).observeOn(scheduler).subscribe(new TaskDispatcher(this, 0, connectionState), new i(14));
        this.pendingStateUpdate = subscriber;
    }

    public ConnectionViewModel() {
        ConnectionState connectionState = ConnectionState.INITIALIZING;
        C_2 liveData = new C_2();
        this.stateLiveData = liveData;
        AppComponent appComponent = app.version.library.AppHolder.getSharedStore().component;
        this.connectionService = appComponent.vpnStatusStore();
        // The component is initialised before either stream is subscribed.
        appComponent.init();
        // INITIALIZING is set before the subscriptions exist, so it is the first value the live
        // data holds.
        liveData.h(connectionState);
        // The handlers read stateLiveData and connectionService, so both must be assigned before
        // these subscriptions are made.
        this.connectionSubscription = ConnectionManager.getInstance().states.observeOn(e4.b.a()).subscribe(new ConnectionEventHandler(this, 0), new i(12));
        this.stateSubscription = this.connectionService.statusStream().observeOn(e4.b.a()).subscribe(new ConnectionEventHandler(this, 1), new i(13));
    }
}

/*
 * View model behind the server-address screen, which stores the entered roll-out center URL and
 * checks that server. setRocUrl saves the URL in RocPrefs and pushes it into urlSubject. Two
 * RxJava chains built in the constructor react to it. One pushes the current URL again on each
 * connectivity event that finds a network. The other filters and debounces the URL, then checks it
 * through RollOutCenterApi. Statuses go to authState, check results go to networkStatusLive, and
 * d() ends both chains.
 */
package app.ui.server;

import app.axml.NetworkMonitor;
import di.AppComponent;
import app.async.SwitchDispatcher;
import app.version.library.AppHolder;
import app.vpn.FeatureFlags;

import R4.Intrinsics;

import androidx.lifecycle.C_2;
import androidx.lifecycle.V_2;

import io.reactivex.Scheduler;

import com.google.firebase.messaging.A_2;

import io.reactivex.disposables.Disposable;

import l4.Preconditions;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;
import ru.meldator.vipnetandroidclient.roc.v2.RocSession;
import ru.meldator.vipnetandroidclient.roc.v2.RollOutCenterApi;

public final class ServerViewModel extends V_2 {

    public final Logger logger = LoggerFactory.getLogger(ServerViewModel.class);

    /**
     * Created with an empty string, so the length checks in ServerViewModelAction see no address
     * until one is set.
     */
    public final B4.b urlSubject = new B4.b("");

    public final C_2 authState = new C_2();

    public final C_2 networkStatusLive = new C_2();

    public ServerViewState connectionState = ServerViewState.DEFAULT;

    /**
     * Cached session, which the check chain replaces when it is missing or points at another
     * server.
     */
    public RocSession rocSession;

    public final RocPrefs rocPrefs;
    public final FeatureFlags featuresPrefs;
    public final RollOutCenterApi rollOutCenter;

    /**
     * Kept so that d() can dispose it.
     */
    public Disposable checkSubscription;

    public Disposable urlSubscription;


    public ServerViewModel() {
        AppComponent component = AppHolder.getSharedStore().component;
        RocPrefs prefs = component.rocPrefs();
        Preconditions.f(prefs);
        this.rocPrefs = prefs;
        this.featuresPrefs = component.featuresPrefs();
        RollOutCenterApi api = (RollOutCenterApi) component.rollOutCenterProvider.get();
        Preconditions.f(api);
        this.rollOutCenter = api;

        // Re-emits the current URL whenever the network becomes available
        Scheduler background = A4.f_2.b;
        // Action 2 lets a connectivity event through only while connected, posting NO_NETWORK or
        // NONE as it decides. Action 3 then pushes the current URL again, so the check chain
        // reruns for the same address.
        this.urlSubscription = NetworkMonitor.observeConnectivity(AppHolder.getSharedStore().component.context())
                .doOnSubscribe(new A_2(20, new ServerViewModelAction(this, 1)))
                .filter(new A_2(21, new ServerViewModelAction(this, 2)))
                .observeOn(background)
                .subscribeOn(background)
                .subscribe(new A_2(22, new ServerViewModelAction(this, 3)));

        // Checks the ROC server once the entered URL has settled
        Scheduler worker = A4.f_2.c;
        // In order: action 5 posts NONE for each URL. Action 6 drops URLs while offline, posting
        // NO_NETWORK. Action 7 posts CHECKING. Debounce waits for a second with no new URL, so
        // typing a, ab, abc quickly checks only abc. Action 8 maps the URL to the server check,
        // and action 0 publishes the result.
        this.checkSubscription = this.urlSubject.share()
                .doOnSubscribe(new A_2(23, new ServerViewModelAction(this, 4)))
                .doOnNext(new A_2(24, new ServerViewModelAction(this, 5)))
                .filter(new SwitchDispatcher(16))
                .filter(new A_2(25, new ServerViewModelAction(this, 6)))
                .doOnNext(new A_2(26, new ServerViewModelAction(this, 7)))
                .debounce(1L, TimeUnit.SECONDS)
                .flatMap(new A_2(27, new ServerViewModelAction(this, 8)))
                .observeOn(worker)
                .subscribeOn(worker)
                .subscribe(new A_2(28, new ServerViewModelAction(this, 0)));
    }

    @Override
    public final void d() {
        // Ends both chains, so neither calls back into this view model afterwards.
        g4.a_2.t(this.urlSubscription);
        this.urlSubscription = null;

        g4.a_2.t(this.checkSubscription);
        this.checkSubscription = null;
    }

    public final RocPrefs getRocPrefs() {
        // A null field ends in an exception here, never in a null return.
        if (this.rocPrefs == null) {
            Intrinsics.l("rocPrefs");
            throw null;
        }
        return this.rocPrefs;
    }

    /** The address confirmed in the field (the keyboard's done): the same as a typed one. */
    public final void setServer(String url) {
        setRocUrl(url);
    }

    public final void setRocUrl(String url) {
        Intrinsics.f(url, "url");
        String message = "Set Url Roc: " + url;
        logger.debug(message);

        // A changed URL clears all ROC prefs before the new server is stored. Setting the same URL
        // again leaves them untouched.
        if (!url.equals(getRocPrefs().getRocServer())) {
            getRocPrefs().clearAll();
            getRocPrefs().setRocServer(url);
        }

        // Only a value that differs from urlSubject's current one is pushed, so re-entering the
        // same address does not restart the check. The connectivity chain is what pushes an
        // unchanged URL again.
        if (!Intrinsics.a(urlSubject.d(), url)) {
            urlSubject.onNext(url);
        }
    }
}

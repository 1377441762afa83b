package app.roc.auth;

import di.AppComponent;
import dagger.internal.Preconditions;
import app.version.library.AppHolder;
import app.vpn.AppDirectories;
import app.vpn.VpnStatusStore;

import androidx.lifecycle.V_2;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;

public final class RocViewModel extends V_2 {
    public boolean active;
    public final AppDirectories workspace;
    public final RocPrefs rocPrefs;
    public final VpnStatusStore statusPrefs;
    public LoginPage viewState;
    public final Logger logger = LoggerFactory.getLogger(RocViewModel.class);
    public String statusText = "";
    public final BehaviorSubject<Boolean> loadingState = BehaviorSubject.createDefault(Boolean.FALSE);
    /** Set when the user interrupts the flow; the download steps stop while it is set. */
    public boolean interrupted;
    /** Set when the flow was left for the server page from the interruption notice. */
    public boolean pendingUpdate;

    public RocViewModel() {
        this.active = true;
        AppComponent appComponent = AppHolder.getSharedStore().component;
        RocPrefs prefs = appComponent.rocPrefs();
        Preconditions.checkNotNullFromComponent(prefs);
        this.rocPrefs = prefs;
        this.statusPrefs = appComponent.vpnStatusStore();
        this.workspace = appComponent.appDirectories();
    }

    public final void clearDestination() {
        getRocPrefs().clearDstData();
    }

    /** Drops the stored key request (stage, location, password, request id). */
    public final void clearState() {
        clearDestination();
    }

    /**
     * Starts the key request over: the stored request (stage, location, password, request id) and
     * the password countdown are dropped; the server and the sign-in stay.
     */
    public final void resetState() {
        this.logger.debug("resetState");
        getRocPrefs().clearDstData();
        getRocPrefs().setPswCountdownStartSec(0L);
    }

    public final void reset() {
        resetState();
    }

    /** The page now shown (the fragments navigate themselves and record it here). */
    public final void showPage(LoginPage loginPage) {
        setViewState(loginPage);
    }

    public final void setPage(LoginPage loginPage) {
        setViewState(loginPage);
    }

    public final void goToPage(LoginPage loginPage) {
        setViewState(loginPage);
    }

    public final AuthState getAuthState() {
        AuthState authState = getRocPrefs().getAuthState();
        this.logger.debug("getAuthState -> " + authState);
        Intrinsics.checkNotNull(authState);
        return authState;
    }

    public final RocPrefs getRocPrefs() {
        RocPrefs rocPrefs = this.rocPrefs;
        if (rocPrefs != null) {
            return rocPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rocPrefs");
        throw null;
    }

    // With no destination state left, a server page drops the entered server and its data.
    @Override
    public final void d() {
        int dstState = getRocPrefs().getDstState();
        if (dstState == 0) {
            LoginPage loginPage = this.viewState;
            LoginPage loginPage2 = loginPage == null ? null : loginPage;
            if (loginPage2 == LoginPage.PAGE_SERVER) {
                getRocPrefs().setRocServer("");
                clearDestination();
            }
        }
    }

    public final void setAuthState(AuthState authState) {
        this.logger.debug("setAuthState -> " + authState);
        getRocPrefs().setAuthState(authState);
    }

    public final void setViewState(LoginPage loginPage) {
        this.logger.debug("Set view State " + loginPage);
        this.viewState = loginPage;
    }
}

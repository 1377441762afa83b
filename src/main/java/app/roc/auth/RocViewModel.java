package app.roc.auth;

import di.AppComponent;
import app.logging.AndroidLogger;
import app.state.ObservableValue;
import app.util.Checks;
import app.version.library.AppHolder;
import app.vpn.AppDirectories;
import app.vpn.VpnStatusStore;

import androidx.lifecycle.V_2;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;

public final class RocViewModel extends V_2 {
    public boolean active;
    public final AppDirectories sessionEvents;
    public final RocPrefs rocPrefs;
    public final VpnStatusStore authRepository;
    public LoginPage viewState;
    public final Logger logger = LoggerFactory.getLogger(RocViewModel.class);
    public String statusText = "";
    public final ObservableValue loadingState = new ObservableValue(Boolean.FALSE);

    public RocViewModel() {
        this.active = true;
        AppComponent appComponent = AppHolder.getSharedStore().component;
        RocPrefs prefs = appComponent.rocPrefs();
        Checks.checkNotNull(prefs);
        this.rocPrefs = prefs;
        this.authRepository = appComponent.vpnStatusStore();
        this.sessionEvents = appComponent.appDirectories();
    }

    public final void clearDestination() {
        getRocPrefs().clearDstData();
    }

    public final AuthState getAuthState2() {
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
        AndroidLogger androidLogger = LoginPage.Companion;
        if (dstState == 0) {
            LoginPage loginPage = this.viewState;
            LoginPage loginPage2 = loginPage == null ? null : loginPage;
            if (loginPage2 == LoginPage.PAGE_SERVER) {
                getRocPrefs().setRocServer("");
                clearDestination();
            }
        }
    }

    public final void setAuthState2(AuthState authState) {
        this.logger.debug("setAuthState -> " + authState);
        getRocPrefs().setAuthState(authState);
    }

    public final void setViewState(LoginPage loginPage) {
        this.logger.debug("Set view State " + loginPage);
        this.viewState = loginPage;
    }
}

package auth.ui;

import androidx.lifecycle.V_2;

import io.reactivex.disposables.Disposable;

import insets.InsetsUtils;

import java.util.ArrayList;

import io.reactivex.Observable;

import schedulers.Schedulers;

import app.status2.TaskCallbackAdapter;

import eldatra.LambdaDispatcher;

import app.vpn.VpnEventHub;

import app.session.SessionStatus;

import app.vpn.state.AuthState;

import ru.meldator.vipnetandroidclient.secureHelper.CryptoKeyStoreManager;

/**
 * Holds the auth screen input across fragments and listens to the VPN log stream.
 */
public final class AuthViewModel extends V_2 {
    public boolean checked;
    public boolean codeSent;
    public String login;
    public String password;
    public AuthType typeInfo;
    public Disposable subscription;
    public ArrayList items = new ArrayList();
    public String code = "";

    // Releases the log subscription when the view model is cleared.
    @Override
    public final void d() {
        Disposable disposable = this.subscription;
        if (disposable != null) {
            InsetsUtils.dispose(disposable);
            // Nulling the field makes a second clear do nothing.
            this.subscription = null;
        }
    }

    public static int selectedIndex = -1;

    public AuthViewModel() {
        VpnEventHub companion = VpnEventHub.getInstance();
        // serialize and share give ordered delivery over one upstream subscription, and observeOn
        // moves handling to the main thread.
        Observable mainThread = companion.logSubject.serialize().share().observeOn(Schedulers.mainThread());
        LambdaDispatcher authStateLogListener = new LambdaDispatcher(19, this);
        Disposable subscribe = mainThread.subscribe(new TaskCallbackAdapter(11, authStateLogListener));
        this.subscription = subscribe;
    }

    /**
     * A status of the second-factor session: the factor types offered with a choice (its tips)
     * become the type screen's list; on success the login is saved when the login screen's box
     * was checked.
     */
    public final void onSessionStatus(SessionStatus status) {
        if (status.authStatus == AuthState.CHALLENGE_SELECT && status.tips != null) {
            items.clear();
            for (Object tip : status.tips) {
                items.add(new AuthType(PreferenceStore.UNKNOWN, (String) tip));
            }
        } else if (status.authStatus == AuthState.AUTHENTICATED && checked && login != null) {
            CryptoKeyStoreManager.INSTANCE.encryptAndSaveAuthData(login, password);
        }
    }
}

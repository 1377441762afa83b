package app.login;

import android.content.Intent;

import androidx.lifecycle.V_2;

import app.dispatch2.TaskDispatcher;
import app.roc.auth.AuthResult;
import app.roc.auth.ConnectionFactory;
import app.version.library.AppHolder;
import app.vpn.FeatureFlags;

import di.AppComponent;

import insets.InsetsUtils;

import io.reactivex.disposables.Disposable;

import kotlinx.coroutines.Job;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;

import openid.ClientConfiguration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;
import ru.meldator.vipnetandroidclient.roc.v2.RocSession;
import ru.meldator.vipnetandroidclient.roc.v2.RollOutCenterApi;

/**
 * The view model of the key rollout's sign-in page. startAuth asks the key server for its sign-in
 * server, and OAuthHandler fetches that server's OpenID configuration and builds the browser
 * intent, which runBrowser (the page) starts; the page hands the browser's result back to
 * exchangeToken, which trades the code for the token (stored in the rollout's preferences by
 * TaskDispatcher.onTokenResponse). Failures go to showError.
 */
public final class LoginFragmentState extends V_2 {
    public final Logger logger = LoggerFactory.getLogger(LoginFragmentState.class);
    public ConnectionFactory openIDAuth;
    public final OAuthHandler processRunBrowser;
    public LoginResultHandler runBrowser;
    public LoginResultHandler showError;
    public boolean authInProgress;
    public Job authJob;
    public final RocPrefs rocPrefs;
    public final FeatureFlags featuresPrefs;
    public final RollOutCenterApi rollOutCenter;
    public Disposable authServerSubscription;

    public LoginFragmentState() {
        AppComponent component = AppHolder.getSharedStore().component;
        this.rocPrefs = component.rocPrefs();
        this.featuresPrefs = component.featuresPrefs();
        this.rollOutCenter = (RollOutCenterApi) component.rollOutCenterProvider.get();
        this.openIDAuth = new ConnectionFactory(component.context(), this.featuresPrefs, this.rocPrefs);
        this.processRunBrowser = new OAuthHandler(this, 1);
    }

    /** Asks the key server for its sign-in server and starts the sign-in with it. */
    public final void startAuth() {
        this.authInProgress = true;
        String server = this.rocPrefs.getRocServer();
        RocSession session = new RocSession(server, this.rocPrefs.getAuthToken(server), this.featuresPrefs.isIgnoreRocSsl());
        OAuthHandler request = new OAuthHandler(this, 0);
        InsetsUtils.dispose(this.authServerSubscription);
        this.authServerSubscription = this.rollOutCenter.getAuthServer(session).subscribe(request::invoke, error -> {
            this.logger.error("Failed to obtain auth server", error);
            this.authInProgress = false;
            this.showError.invoke(AuthResult.ERROR);
        });
    }

    /**
     * Trades the browser's authorization code for the token; the result (DONE or ERROR) goes to
     * onResult. A result without a response (cancelled, refused) is an error at once.
     */
    public final void exchangeToken(Intent data, LoginResultHandler onResult) {
        AuthorizationResponse response = data != null ? AuthorizationResponse.fromIntent(data) : null;
        if (response == null) {
            AuthorizationException error = data != null ? AuthorizationException.fromIntent(data) : null;
            this.logger.error("OAuth authorization failed: {}", error);
            this.authInProgress = false;
            onResult.invoke(AuthResult.ERROR);
            return;
        }
        ConnectionFactory factory = this.openIDAuth;
        ClientConfiguration configuration = (ClientConfiguration) factory.connectionBuilder.payload;
        AuthorizationService service = new AuthorizationService(factory.context, configuration.configuration);
        TaskDispatcher callback = new TaskDispatcher(factory, 0, onResult);
        service.performTokenRequest(response.createTokenExchangeRequest(), new ClientSecretBasic(factory.clientSecret), (token, error) -> {
            this.authInProgress = false;
            service.dispose();
            callback.onTokenResponse(token, error);
        });
    }

    @Override
    public final void d() {
        InsetsUtils.dispose(this.authServerSubscription);
        this.authServerSubscription = null;
        InsetsUtils.cancel(this.authJob);
        this.authJob = null;
    }
}

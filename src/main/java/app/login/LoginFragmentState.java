package app.login;

import app.roc.auth.ConnectionFactory;

import kotlinx.coroutines.Job;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The state of the key rollout's sign-in (OpenID) step that outlives the login screen: the
 * authorization service connection, whether an authorization is running, the job that waits for
 * the server address, and the screen's callbacks that open the browser or show an error.
 * processRunBrowser hands the prepared browser intent to runBrowser (OAuthHandler kind 1).
 */
public final class LoginFragmentState {
    public final Logger logger = LoggerFactory.getLogger(LoginFragmentState.class);

    public ConnectionFactory openIDAuth;
    public final OAuthHandler processRunBrowser = new OAuthHandler(this, 1);
    public volatile boolean authInProgress;
    public Job authJob;
    public LoginResultHandler runBrowser;
    public LoginResultHandler showError;
}

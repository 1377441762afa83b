package openid;

import android.net.Uri;

import app.tasks.DispatchTask;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.connectivity.ConnectionBuilder;

/**
 * Fetches the OpenID discovery document at {@code discoveryUri} through
 * {@code connectionProvider} (AppAuth does the request off the main thread) and hands the
 * configuration, or the failure, to the sign-in task's {@code handleAuthConfig}.
 */
public final class AnimatorUpdateListener {
    public Uri discoveryUri;
    public ConnectionBuilder connectionProvider;
    public DispatchTask callback;
    public AuthorizationException exception;

    public final void execute(Void... unused) {
        AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, (configuration, error) -> {
            exception = error;
            callback.handleAuthConfig(configuration, error);
        }, connectionProvider);
    }
}

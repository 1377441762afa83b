/* Stand-in: sub-interface of AppAuth's AuthorizationServiceConfiguration.RetrieveConfigurationCallback
 * (net.openid.appauth) under the name app.oauth.ConfigCallback; the app's hook handleAuthConfig is
 * onFetchConfigurationCompleted. */
package app.oauth;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;

public interface ConfigCallback extends AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    void handleAuthConfig(AuthorizationServiceConfiguration config, AuthorizationException error);

    @Override
    default void onFetchConfigurationCompleted(AuthorizationServiceConfiguration config, AuthorizationException error) {
        handleAuthConfig(config, error);
    }
}

/* Stand-in: builds a net.openid.appauth.AuthorizationRequest (AppAuth) from the fields the app
 * sets, under the half-renamed name app.oauth.AuthRequest; BUILT_IN_PARAMS are the parameter
 * names the request sets itself. */
package app.oauth;

import android.net.Uri;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AuthRequest {
    public static final Set<String> BUILT_IN_PARAMS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "client_id", "code_challenge", "code_challenge_method", "display", "login_hint", "prompt",
            "ui_locales", "redirect_uri", "response_mode", "response_type", "scope", "state", "claims",
            "claims_locales")));

    private AuthRequest() {
    }

    public static AuthorizationRequest create(AuthorizationServiceConfiguration config, String clientId,
            String responseType, Uri redirect, String display, String loginHint, String prompt, String uiLocales,
            String scope, String state, String nonce, String codeVerifier, String codeChallenge,
            String codeChallengeMethod, String responseMode, String claims, String claimsLocales,
            Map<String, String> additionalParameters) {
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(config, clientId, responseType, redirect)
                .setDisplay(display)
                .setLoginHint(loginHint)
                .setPrompt(prompt)
                .setUiLocales(uiLocales)
                .setScope(scope)
                .setState(state)
                .setNonce(nonce)
                .setCodeVerifier(codeVerifier, codeChallenge, codeChallengeMethod)
                .setResponseMode(responseMode)
                .setAdditionalParameters(additionalParameters);
        return builder.build();
    }
}

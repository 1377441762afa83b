/*
 * Installs a Bearer token on an OkHttp client builder through an AuthProviderFactory interceptor,
 * following the same flow as the Basic provider. The static authorize path re-issues the current
 * request with the header value and a JSON Accept header.
 */
package ru.meldator.vipnetandroidclient.roc.v2.auth;

import app.auth2.AuthProviderFactory;

import java.io.IOException;

import okhttp3.Interceptor.Chain;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

public class BearerAuthorizationProvider implements AuthorizationProvider {
    private String token;

    public BearerAuthorizationProvider(String token) {
        this.token = token;
    }

    /**
     * Forwards to authorize; the RealInterceptorChain parameter type keeps the downcast in
     * authorize from failing.
     */
    public static Response createAuthorizationAction(String authHeader, RealInterceptorChain chain) throws IOException {
        return authorize(authHeader, chain);
    }

    // Re-sends the request with the authorization and JSON accept headers, keeping its method and body
    private static Response authorize(String authHeader, Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("Authorization", authHeader);
        requestBuilder.header("Accept", "application/json");
        requestBuilder.method(request.method(), request.body());
        return realChain.proceed(requestBuilder.build());
    }

    @Override
    public void addAuthorization(OkHttpClient.Builder requestConfig) {
        // The token is used verbatim, e.g. "abc" becomes "Bearer abc"; the second constructor
        // argument is 1 here and 0 in the Basic provider.
        final String authorization = "Bearer " + token;
        requestConfig.interceptors().add(new AuthProviderFactory(authorization, 1));
    }
}

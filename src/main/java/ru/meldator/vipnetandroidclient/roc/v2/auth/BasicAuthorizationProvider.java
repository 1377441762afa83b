/*
 * Builds an HTTP Basic credential from a username and password and installs it on an OkHttp client
 * builder as an AuthProviderFactory interceptor. The static authorize path rewrites the in-flight
 * request so it carries that header value and asks for JSON.
 */
package ru.meldator.vipnetandroidclient.roc.v2.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import app.auth2.AuthProviderFactory;

import java.io.IOException;

import okhttp3.Interceptor.Chain;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

public class BasicAuthorizationProvider implements AuthorizationProvider {
    private String username;
    private String password;

    public BasicAuthorizationProvider(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Public entry that forwards to authorize; typing the parameter as RealInterceptorChain
     * guarantees the downcast there succeeds.
     */
    public static Response createAuthorizationAction(String authHeader, RealInterceptorChain chain) throws IOException {
        return authorize(authHeader, chain);
    }

    // Re-sends the request with the authorization and JSON accept headers, keeping its method and body
    private static Response authorize(String authHeader, Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // header() replaces any Authorization value already on the request rather than adding a
        // second one.
        requestBuilder.header("Authorization", authHeader);
        requestBuilder.header("Accept", "application/json");
        requestBuilder.method(request.method(), request.body());
        return realChain.proceed(requestBuilder.build());
    }

    @Override
    public void addAuthorization(OkHttpClient.Builder requestConfig) {
        // Example: username "a" and password "b" give "a:b", encoded as "YTpi", so the value is
        // "Basic YTpi"; NO_WRAP keeps line breaks, which a header value cannot hold, out of the
        // encoding.
        final String authorization = "Basic "
                + Base64.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        requestConfig.interceptors().add(new AuthProviderFactory(authorization, 0));
    }
}

package ru.meldator.vipnetandroidclient.roc.v2.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import app.auth2.AuthProviderFactory;

import http.Chain;
import http.Request;
import http.RequestBuilder;
import http.RequestConfig;
import http.Response;

import chain.RealChain;

public class BasicAuthorizationProvider implements AuthorizationProvider {
    private String username;
    private String password;

    public BasicAuthorizationProvider(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Re-sends the chain's current request with the given header value. The chain must be a
     * RealChain.
     */
    public static Response createAuthorizationAction(String authHeader, RealChain chain) {
        return authorize(authHeader, chain);
    }

    // Re-sends the request with the authorization and JSON accept headers, keeping its method and body
    private static Response authorize(String authHeader, Chain chain) {
        // Throws ClassCastException for any other Chain implementation.
        RealChain realChain = (RealChain) chain;
        Request request = realChain.request;
        RequestBuilder requestBuilder = request.newBuilder();
        requestBuilder.header("Authorization", authHeader);
        requestBuilder.header("Accept", "application/json");
        requestBuilder.method(request.method, request.body);
        return realChain.proceed(requestBuilder.build());
    }

    @Override
    public void addAuthorization(RequestConfig requestConfig) {
        // The header value is "Basic " plus Base64 of the UTF-8 bytes of "username:password". For
        // example, "a:b" becomes "Basic YTpi". NO_WRAP keeps the value on one line, because a line
        // break inside a header value would split the header.
        final String authorization = "Basic "
                + Base64.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // This provider passes 0 as the second argument, and the bearer provider passes 1.
        requestConfig.interceptors.add(new AuthProviderFactory(authorization, 0));
    }
}

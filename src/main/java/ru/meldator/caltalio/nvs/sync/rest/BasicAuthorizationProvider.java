/*
 * Builds an HTTP Basic credential from a username and password and installs it on an OkHttp client
 * as an interceptor created through AuthProviderFactory with kind 2. Each request passing through
 * that interceptor is rebuilt with Authorization and Accept headers and sent on through the chain.
 * Both static entry points share the same header-adding lambda. proceedWithAuthorization declares
 * the IOException, while intercept rethrows it unchecked.
 */
package ru.meldator.caltalio.nvs.sync.rest;

import R4.i;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.auth2.AuthProviderFactory;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor.Chain;
import okhttp3.OkHttpClient;

import okhttp3.internal.http.RealInterceptorChain;

public final class BasicAuthorizationProvider implements AuthorizationProvider {
    private final String password;
    private final String username;

    public BasicAuthorizationProvider(String username, String password) {
        i.f(username, "username");
        i.f(password, "password");
        this.username = username;
        this.password = password;
    }

    public static Response proceedWithAuthorization(String basic, RealInterceptorChain chain) throws java.io.IOException {
        return addAuthorization$lambda$0(basic, chain);
    }

    /** The interceptor of app.auth2.AuthProviderFactory (kind 2); I/O errors pass on unchecked, as from Kotlin. */
    public static Response intercept(String basic, RealInterceptorChain chain) {
        try {
            return addAuthorization$lambda$0(basic, chain);
        } catch (java.io.IOException e) {
            throw lombok.Lombok.sneakyThrow(e);
        }
    }

    // Adds the authorization and JSON accept headers to the outgoing request
    private static final Response addAuthorization$lambda$0(String basic, Chain chain) throws java.io.IOException {
        i.f(basic, "$basic");
        i.f(chain, "chain");
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("Authorization", basic);
        builder.header("Accept", "application/json");
        // Re-applying the original method and body leaves the request unchanged apart from the two
        // headers set above.
        builder.method(request.method(), request.body());
        return realChain.proceed(builder.build());
    }

    @Override
    public void addAuthorization(OkHttpClient.Builder clientBuilder) {
        i.f(clientBuilder, "clientBuilder");
        // The credential string is user:password in UTF-8; for user "a" and password "b" the bytes
        // of "a:b" are encoded.
        byte[] bytes = (this.username + ":" + this.password).getBytes(StandardCharsets.UTF_8);
        i.e(bytes, "getBytes(...)");
        // Flag 2 is Base64.NO_WRAP, so the encoded value has no line breaks that would break the
        // header.
        String encodeToString = Base64.encodeToString(bytes, 2);
        Object[] objArr = {encodeToString};
        // The result is the header value; for example, user a and password b give "Basic YTpi".
        String format = String.format("Basic %s", Arrays.copyOf(objArr, objArr.length));
        clientBuilder.interceptors().add(new AuthProviderFactory(format, 2));
    }
}

package ru.meldator.caltalio.nvs.sync.rest;

import R4.i;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.auth2.AuthProviderFactory;

import o5.C_2;
import o5.D_2;
import o5.J_2;
import o5.t_2;
import o5.z_2;

import t5.f_2;

public final class BasicAuthorizationProvider implements AuthorizationProvider {
    private final String password;
    private final String username;

    public BasicAuthorizationProvider(String username, String password) {
        i.f(username, "username");
        i.f(password, "password");
        this.username = username;
        this.password = password;
    }

    public static J_2 proceedWithAuthorization(String basic, f_2 chain) {
        return addAuthorization$lambda$0(basic, chain);
    }

    // Adds the authorization and JSON accept headers to the outgoing request
    private static final J_2 addAuthorization$lambda$0(String basic, t_2 chain) {
        i.f(basic, "$basic");
        i.f(chain, "chain");
        f_2 realChain = (f_2) chain;
        D_2 request = realChain.e;
        C_2 builder = request.a();
        builder.b("Authorization", basic);
        builder.b("Accept", "application/json");
        builder.c(request.b, request.d);
        return realChain.b(builder.a());
    }

    @Override
    public void addAuthorization(z_2 clientBuilder) {
        i.f(clientBuilder, "clientBuilder");
        byte[] bytes = (this.username + ":" + this.password).getBytes(StandardCharsets.UTF_8);
        i.e(bytes, "getBytes(...)");
        String encodeToString = Base64.encodeToString(bytes, 2);
        Object[] objArr = {encodeToString};
        String format = String.format("Basic %s", Arrays.copyOf(objArr, objArr.length));
        clientBuilder.c.add(new AuthProviderFactory(format, 2));
    }
}

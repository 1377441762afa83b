/*
 * Strategy for attaching authentication to an OkHttp client builder before the client is built.
 */
package ru.meldator.caltalio.nvs.sync.rest;

import okhttp3.OkHttpClient;

public interface AuthorizationProvider {
    void addAuthorization(OkHttpClient.Builder clientBuilder);
}

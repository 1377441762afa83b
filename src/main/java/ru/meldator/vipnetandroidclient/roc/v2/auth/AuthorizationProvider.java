/*
 * Contract for attaching authorization to an OkHttp client builder before the client is built.
 */
package ru.meldator.vipnetandroidclient.roc.v2.auth;

import okhttp3.OkHttpClient;

public interface AuthorizationProvider {
    void addAuthorization(OkHttpClient.Builder rc);
}

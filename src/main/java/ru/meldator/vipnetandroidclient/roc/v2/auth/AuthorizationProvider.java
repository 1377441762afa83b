package ru.meldator.vipnetandroidclient.roc.v2.auth;

import http.RequestConfig;

/**
 * Implementations attach their credentials to an outgoing request configuration.
 */
public interface AuthorizationProvider {
    /**
     * Adds the credentials as an interceptor on the config's interceptor list.
     */
    void addAuthorization(RequestConfig rc);
}

/*
 * Singleton X509TrustManager whose client and server checks only require non-null arguments and
 * otherwise return normally, so every certificate chain passes. It reports no accepted issuers.
 */
package ru.meldator.caltalio.nvs.sync.rest;

import R4.i;

import android.annotation.SuppressLint;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

@SuppressLint({"CustomX509TrustManager"})
public final class AllTrustManager implements X509TrustManager {
    public static final AllTrustManager INSTANCE = new AllTrustManager();

    private AllTrustManager() {
    }

    @Override
    @SuppressLint({"TrustAllX509TrustManager"})
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        i.f(chain, "chain");
        i.f(authType, "authType");
    }

    @Override
    @SuppressLint({"TrustAllX509TrustManager"})
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        i.f(chain, "chain");
        i.f(authType, "authType");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null, so callers that iterate the issuers simply see
        // no entries.
        return new X509Certificate[0];
    }
}

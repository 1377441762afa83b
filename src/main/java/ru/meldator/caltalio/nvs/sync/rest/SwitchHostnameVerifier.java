/*
 * HostnameVerifier whose kind picks the delegate. Kind 0 uses allowAnyHostname of this package's
 * RestServiceGenerator; any other kind uses verifyHostname of the RestServiceGenerator in the v2
 * package.
 */
package ru.meldator.caltalio.nvs.sync.rest;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SwitchHostnameVerifier implements HostnameVerifier {
    public final int kind;

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        if (this.kind != 0) {
            return ru.meldator.vipnetandroidclient.roc.v2.RestServiceGenerator.verifyHostname(str, sSLSession);
        }
        return RestServiceGenerator.allowAnyHostname(str, sSLSession);
    }

    public SwitchHostnameVerifier(int kind) {
        this.kind = kind;
    }
}

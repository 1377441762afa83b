/*
 * Dispatches an interceptor-chain call to one of three authorization routines, chosen by the kind
 * code fixed at construction. It passes the stored credentials and the chain, and returns whatever
 * response that routine produces.
 */
package app.auth2;

import okhttp3.Response;
import o5.u_2;

import okhttp3.internal.http.RealInterceptorChain;

public final class AuthProviderFactory implements u_2 {

    public final String credentials;

    public final int kind;

    public AuthProviderFactory(String credentials, int kind) {
        this.kind = kind;
        this.credentials = credentials;
    }

    @Override
    public Response a(RealInterceptorChain executorProvider) throws java.io.IOException {
        // Only 0 and 1 select the two roc.v2 routines; every other kind, negatives included, takes
        // the default branch.
        switch (kind) {
            case 0:
                return ru.meldator.vipnetandroidclient.roc.v2.auth.BasicAuthorizationProvider.createAuthorizationAction(credentials, executorProvider);
            case 1:
                return ru.meldator.vipnetandroidclient.roc.v2.auth.BearerAuthorizationProvider.createAuthorizationAction(credentials, executorProvider);
            default:
                return ru.meldator.caltalio.nvs.sync.rest.BasicAuthorizationProvider.proceedWithAuthorization(credentials, executorProvider);
        }
    }
}

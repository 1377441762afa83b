package app.auth2;

import o5.J_2;
import o5.u_2;

import t5.f_2;

public final class AuthProviderFactory implements u_2 {

    public final String credentials;

    public final int kind;

    public AuthProviderFactory(String credentials, int kind) {
        this.kind = kind;
        this.credentials = credentials;
    }

    @Override
    public J_2 a(f_2 executorProvider) {
        switch (kind) {
            case 0:
                return ru.meldator.vipnetandroidclient.roc.v2.auth.BasicAuthorizationProvider.createAuthorizationAction(credentials, executorProvider);
            case 1:
                return ru.meldator.vipnetandroidclient.roc.v2.auth.BearerAuthorizationProvider.createAuthorizationAction(credentials, executorProvider);
            default:
                return ru.meldator.caltalio.nvs.sync.rest.BasicAuthorizationProvider.intercept(credentials, executorProvider);
        }
    }
}

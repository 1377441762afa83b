/*
 * An X509TrustManager that never rejects a certificate. Both check methods only require non-null
 * arguments and then return, and no accepted issuers are advertised. The kind field selects a
 * switch branch, but every branch does the same thing, so the value passed in does not change
 * behaviour.
 */
package app.roc.auth;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

public final class TrustAllManager implements X509TrustManager {
    public final int kind;

    public TrustAllManager(int kind) {
        this.kind = kind;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        switch (this.kind) {
            case 0:
                // A null chain or authType throws from the Kotlin check. Anything else returns
                // normally, which the TLS layer takes as trusted.
                Intrinsics.checkNotNullParameter(chain, "chain");
                Intrinsics.checkNotNullParameter(authType, "authType");
                return;
            default:
                Intrinsics.checkNotNullParameter(chain, "chain");
                Intrinsics.checkNotNullParameter(authType, "authType");
                return;
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        switch (this.kind) {
            case 0:
                // Same rule for server chains: returning without an exception accepts the chain,
                // whatever its contents or signer.
                Intrinsics.checkNotNullParameter(chain, "chain");
                Intrinsics.checkNotNullParameter(authType, "authType");
                return;
            default:
                Intrinsics.checkNotNullParameter(chain, "chain");
                Intrinsics.checkNotNullParameter(authType, "authType");
                return;
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        switch (this.kind) {
            case 0:
                // Returns an empty array rather than null, because the interface expects a
                // non-null result.
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }
}

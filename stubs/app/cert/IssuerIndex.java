// Stand-in: half-renamed okhttp3.internal.tls.TrustRootIndex (OkHttp 4), as a sub-interface whose
// renamed hook findIssuer serves the real findByIssuerAndSignature.
package app.cert;

import java.security.cert.X509Certificate;

import okhttp3.internal.tls.TrustRootIndex;

public interface IssuerIndex extends TrustRootIndex {
    X509Certificate findIssuer(X509Certificate cert);

    @Override
    default X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        return findIssuer(cert);
    }
}

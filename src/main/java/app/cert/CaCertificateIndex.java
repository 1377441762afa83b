/*
 * Indexes CA certificates by subject name so the issuer of a given certificate can be found. The
 * constructor groups the supplied certificates into insertion-ordered sets keyed by subject
 * principal. findIssuer looks up the set for the certificate's issuer name and returns the first
 * candidate whose public key verifies the certificate's signature. Equality and hash code depend
 * only on that map.
 */
package app.cert;

import runtime.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateIndex implements IssuerIndex {
  /**
   * Maps each subject X500Principal to a LinkedHashSet of certificates with that subject, in
   * constructor-argument order; the set merges duplicate certificates.
   */
  public final LinkedHashMap issuerIndex;

  public CaCertificateIndex(X509Certificate... caCerts) {
    LinkedHashMap issuerIndex = new LinkedHashMap();

    for (X509Certificate caCert : caCerts) {
      X500Principal subject = caCert.getSubjectX500Principal();

      Set existing;
      Set certificates;
      // Several CAs can share one subject name, so certificates are collected into a set per
      // subject rather than replacing each other.
      if ((existing = (Set) issuerIndex.get(subject)) != null) {
        certificates = existing;
      } else {
        certificates = new LinkedHashSet();
        issuerIndex.put(subject, certificates);
      }

      certificates.add(caCert);
    }

    this.issuerIndex = issuerIndex;
  }

  @Override
  public final X509Certificate findIssuer(X509Certificate cert) {
    // A null set means no indexed CA has a subject equal to this certificate's issuer name.
    Set candidates = (Set) this.issuerIndex.get(cert.getIssuerX500Principal());
    if (candidates == null) {
      return null;
    }

    // the issuer is the first candidate whose key verifies the certificate
    for (Object candidate : candidates) {
      X509Certificate issuerCert = (X509Certificate) candidate;
      // verify throws on a wrong key or a bad signature; any exception just moves on to the next
      // candidate, so a null result only means that no candidate verified.
      try {
        cert.verify(issuerCert.getPublicKey());
      } catch (Exception e) {
        continue;
      }
      return issuerCert;
    }

    return null;
  }

  @Override
  public final boolean equals(Object other) {
    return other == this || other instanceof CaCertificateIndex
        && Intrinsics.areEqual(((CaCertificateIndex) other).issuerIndex, this.issuerIndex);
  }

  @Override
  public final int hashCode() {
    return this.issuerIndex.hashCode();
  }
}

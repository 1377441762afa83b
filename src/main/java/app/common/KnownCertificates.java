package app.common;

/**
 * Google's signing certificates a Play services package is checked against. The certificates are
 * data of Play services itself, not of this app; none are held here.
 */
public final class KnownCertificates {
    public static final CertificateWrapper[] trusted = new CertificateWrapper[0];

    private KnownCertificates() {
    }
}

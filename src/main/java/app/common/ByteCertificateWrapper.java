/*
 * Keeps the full certificate bytes, while the base class hashes only the first 25; copyOfRange
 * pads shorter arrays with zeros.
 */
package app.common;

import java.util.Arrays;

public final class ByteCertificateWrapper extends CertificateWrapper {
    public final byte[] certificateBytes;

    public ByteCertificateWrapper(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certificateBytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.certificateBytes;
    }
}

/* Stand-in: datatransport's EncodedPayload (not served) under the name app.event.EncodedPayload. */
package app.event;

import app.encoding.PayloadEncoding;

public final class EncodedPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EncodedPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}

/*
 * Stand-in: com.google.android.datatransport.runtime.EncodedPayload (transport-runtime; Firebase,
 * not served) under the obfuscated name n1.k_2: an event's encoded bytes with their encoding.
 */
package n1;

public final class k_2 {
    public final Object encoding;
    public final byte[] bytes;

    public k_2(Object encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}

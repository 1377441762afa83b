/* Stand-in: datatransport's EncodedPayload (not served: plain stand-in) under the obfuscated name n1.k_2: the encoding and the bytes. */
package n1;

public final class k_2 {
    public final String a;
    public final byte[] b;

    public k_2(String encoding, byte[] bytes) {
        this.a = encoding;
        this.b = bytes;
    }
}

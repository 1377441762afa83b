/*
 * Stand-in: datatransport's CctTransportBackend (transport-backend-cct; Firebase, not served) under the
 * obfuscated name l1.d_2, with the two fields its request sender reads: a_4 = the data encoder
 * (its c is the JSON encoder configuration), g = the read timeout in milliseconds.
 */
package l1;

public class d_2 {
    public final q3.p_2 a_4;
    public final int g;

    public d_2(q3.p_2 dataEncoder, int readTimeout) {
        this.a_4 = dataEncoder;
        this.g = readTimeout;
    }
}

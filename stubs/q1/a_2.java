/*
 * Stand-in: datatransport's ClientMetrics (transport-runtime; not served) under the obfuscated name
 * q1.a_2, made from its builder (K5.d_2); e is the default's marker.
 */
package q1;

public final class a_2 {
    public static final int e = 0;

    public final K5.d_2 builder;

    public a_2(K5.d_2 builder) {
        this.builder = builder;
    }
}

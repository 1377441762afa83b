/* Stand-in: datatransport's ClientHealthMetricsStore (transport-runtime; not served) under the obfuscated name u1.d_2. */
package u1;

public interface d_2 {
}

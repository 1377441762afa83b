/* Stand-in: datatransport's EventStore (transport-runtime; not served) under the obfuscated name u1.c_2. */
package u1;

public interface c_2 {
}

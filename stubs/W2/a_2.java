/* Stand-in: Firebase's Provider (firebase-components, not served) under the obfuscated name W2.a_2 (get). */
package W2;

public interface a_2 {
    Object get();
}

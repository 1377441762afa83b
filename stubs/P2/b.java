/*
 * Stand-in: com.google.firebase.encoders.EncodingException (firebase-encoders, not served) under
 * the obfuscated name P2.b.
 */
package P2;

public class b extends RuntimeException {
    public b(String message) {
        super(message);
    }
}

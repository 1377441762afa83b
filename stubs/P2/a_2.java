/*
 * Stand-in: com.google.firebase.encoders.ObjectEncoder (firebase-encoders, not served) under the
 * obfuscated name P2.a_2; a = encode(value, context).
 */
package P2;

public interface a_2 {
    void a(Object value, Object context);
}

/*
 * Stand-in: an object encoder registered by class in firebase-encoders (not served), under the
 * obfuscated name P2.d_2.
 */
package P2;

public interface d_2 extends a_2 {
}

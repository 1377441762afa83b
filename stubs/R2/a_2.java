/*
 * Stand-in: the fallback ObjectEncoder of firebase-encoders-json (not served) under the obfuscated
 * name R2.a_2, used for values no registered encoder takes.
 */
package R2;

public interface a_2 extends P2.a_2 {
}

/*
 * Stand-in: the owner of ACRA's shared background executors (acra-core) under the obfuscated name
 * y3.a_2; the app only passes it on.
 */
package y3;

public class a_2 {
}

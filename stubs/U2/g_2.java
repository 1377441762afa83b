/* Stand-in: Firebase's HeartBeatInfo (firebase-common, not served) under the obfuscated name U2.g_2. */
package U2;

public interface g_2 {
}

/* Stand-in: Firebase's FirebaseInstallationsApi (not served) under the obfuscated name X2.d_2. */
package X2;

public interface d_2 {
}

/* Stand-in: Firebase's InstallationTokenResult (not served) under the obfuscated name X2.a_2 (a = the token). */
package X2;

public final class a_2 {
    public final String a;

    public a_2(String token) {
        this.a = token;
    }
}

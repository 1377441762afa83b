/* Stand-in: Firebase's DefaultHeartBeatController (not served) under the obfuscated name U2.d_2 (a = the provider of its storage, U2.h_2). */
package U2;

public final class d_2 implements g_2 {
    public final W2.a_2 a;

    public d_2(W2.a_2 storage) {
        this.a = storage;
    }
}

// Stand-in: forwards the obfuscated name n_2 to the constants of androidx.lifecycle.Lifecycle.State
// (lifecycle-common 2.6.2) that the app uses.
package androidx.lifecycle;

public final class n_2 {
    public static final Lifecycle.State STARTED = Lifecycle.State.STARTED;

    private n_2() {
    }
}

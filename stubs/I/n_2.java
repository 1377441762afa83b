/*
 * Stand-in for the obfuscated name I.n_2 (androidx.core.content.res.ResourcesCompat): a is the
 * per-thread TypedValue cache, which the app only reads.
 */
package I;

public final class n_2 {
    public static final ThreadLocal a = new ThreadLocal();

    private n_2() {
    }
}

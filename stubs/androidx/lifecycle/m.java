// Stand-in: forwards the obfuscated name m to the constants of androidx.lifecycle.Lifecycle.Event
// (lifecycle-common 2.6.2) that the app uses.
package androidx.lifecycle;

public final class m {
    public static final Lifecycle.Event ON_PAUSE = Lifecycle.Event.ON_PAUSE;
    public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;

    private m() {
    }
}

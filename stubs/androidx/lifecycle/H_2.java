// Stand-in: obfuscated name of androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process 2.6.2):
// j is the process's owner, g its registry (forwarding to ProcessLifecycleOwner.get()'s lifecycle).
// b, c (started / resumed counters) and d, e (pause / stop sent) are the fields the app's copy of
// the delayed-pause step reads and writes.
package androidx.lifecycle;

public final class H_2 implements LifecycleOwner {
    /** ProcessLifecycleOwner.newInstance */
    public static final H_2 j = new H_2();

    /** startedCounter */
    public int b;
    /** resumedCounter */
    public int c;
    /** pauseSent */
    public boolean d = true;
    /** stopSent */
    public boolean e = true;
    /** registry */
    public final w_2 g = new w_2(ProcessLifecycleOwner.get().getLifecycle());

    private H_2() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return g.lifecycle;
    }
}

/* Stand-in: the obfuscated name A4.f_2 for io.reactivex.schedulers.Schedulers (rxjava 2): its scheduler fields. */
package A4;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class f_2 {
    /** Schedulers.single(). */
    public static final Scheduler a = Schedulers.single();
    /** Schedulers.computation(). */
    public static final Scheduler b = Schedulers.computation();
    /** Schedulers.io(). */
    public static final Scheduler c = Schedulers.io();

    private f_2() {
    }
}

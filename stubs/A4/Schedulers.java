/* Stand-in: the half-renamed A4.Schedulers for io.reactivex.schedulers.Schedulers (rxjava 2): its scheduler fields. */
package A4;

import io.reactivex.Scheduler;

public final class Schedulers {
    /** Schedulers.single(). */
    public static final Scheduler a = io.reactivex.schedulers.Schedulers.single();
    /** Schedulers.computation(). */
    public static final Scheduler b = io.reactivex.schedulers.Schedulers.computation();
    /** Schedulers.io(). */
    public static final Scheduler c = io.reactivex.schedulers.Schedulers.io();

    private Schedulers() {
    }
}

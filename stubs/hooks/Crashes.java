/*
 * Stand-in: forwards the half-renamed hooks.Crashes to io.reactivex.plugins.RxJavaPlugins (rxjava
 * 2): initScheduler is the init*Scheduler hook that Schedulers' static setup runs for each of its
 * default schedulers (the app sets no init hook, so each gives the scheduler the callable makes).
 */
package hooks;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class Crashes {
    private Crashes() {
    }

    @SuppressWarnings("unchecked")
    public static Scheduler initScheduler(Callable callable) {
        return RxJavaPlugins.initIoScheduler((Callable<Scheduler>) callable);
    }
}

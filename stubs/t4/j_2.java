/*
 * Stand-in: the obfuscated name t4.j_2 for io.reactivex.internal.schedulers.ExecutorScheduler (rxjava 2),
 * a final class: a Scheduler that hands its work to Schedulers.from(executor).
 */
package t4;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class j_2 extends Scheduler {
    private final Scheduler scheduler;

    public j_2(Executor executor) {
        this.scheduler = Schedulers.from(executor);
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        return scheduler.scheduleDirect(run);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return scheduler.scheduleDirect(run, delay, unit);
    }

    /** scheduleDirect(run). */
    public Disposable c(Runnable run) {
        return scheduleDirect(run);
    }
}

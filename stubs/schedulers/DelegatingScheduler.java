// Stand-in: base of the obfuscated RxJava 2 scheduler names of package schedulers (the real
// schedulers of io.reactivex.internal.schedulers are final): a Scheduler whose workers are the
// real scheduler's.
package schedulers;

import io.reactivex.Scheduler;

public abstract class DelegatingScheduler extends Scheduler {
    private final Scheduler delegate;

    protected DelegatingScheduler(Scheduler delegate) {
        this.delegate = delegate;
    }

    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }
}

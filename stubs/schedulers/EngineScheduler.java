// Stand-in: the obfuscated RxJava 2 name schedulers.EngineScheduler for the computation scheduler
// (io.reactivex.internal.schedulers.ComputationScheduler, rxjava 2).
package schedulers;

import io.reactivex.internal.schedulers.ComputationScheduler;

public final class EngineScheduler extends DelegatingScheduler {
    public EngineScheduler() {
        super(new ComputationScheduler());
    }
}

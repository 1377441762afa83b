// Stand-in: the obfuscated RxJava 2 name schedulers.ReaderScheduler for the single scheduler
// (io.reactivex.internal.schedulers.SingleScheduler, rxjava 2).
package schedulers;

import io.reactivex.internal.schedulers.SingleScheduler;

public final class ReaderScheduler extends DelegatingScheduler {
    public ReaderScheduler() {
        super(new SingleScheduler());
    }
}

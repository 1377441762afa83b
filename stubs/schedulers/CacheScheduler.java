// Stand-in: the obfuscated RxJava 2 name schedulers.CacheScheduler for the io scheduler
// (io.reactivex.internal.schedulers.IoScheduler, rxjava 2).
package schedulers;

import io.reactivex.internal.schedulers.IoScheduler;

public final class CacheScheduler extends DelegatingScheduler {
    public CacheScheduler() {
        super(new IoScheduler());
    }
}

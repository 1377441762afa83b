// Stand-in: the obfuscated RxJava 2 name schedulers.ParserScheduler for the new-thread scheduler
// (io.reactivex.internal.schedulers.NewThreadScheduler, rxjava 2).
package schedulers;

import io.reactivex.internal.schedulers.NewThreadScheduler;

public final class ParserScheduler extends DelegatingScheduler {
    public ParserScheduler() {
        super(new NewThreadScheduler());
    }
}

// Stand-in: the obfuscated RxJava 2 name schedulers.InlineScheduler for the trampoline scheduler
// (io.reactivex.internal.schedulers.TrampolineScheduler, rxjava 2).
package schedulers;

import io.reactivex.internal.schedulers.TrampolineScheduler;

public final class InlineScheduler extends DelegatingScheduler {
    public static final InlineScheduler INSTANCE = new InlineScheduler();

    private InlineScheduler() {
        super(TrampolineScheduler.instance());
    }
}

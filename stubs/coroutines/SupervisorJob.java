// Stand-in: the obfuscated coroutines.SupervisorJob for kotlinx-coroutines' supervisor job
// (SupervisorJobImpl, kotlinx-coroutines-core): a job whose children fail alone.
package coroutines;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class SupervisorJob extends JobImpl {
    public SupervisorJob(Job parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}

/* Stand-in: the half-renamed scheduler.ExecutorScheduler for io.reactivex.internal.schedulers.ExecutorScheduler (rxjava 2); see t4.j_2. */
package scheduler;

import java.util.concurrent.Executor;

public class ExecutorScheduler extends t4.j_2 {
    public ExecutorScheduler(Executor executor) {
        super(executor);
    }
}

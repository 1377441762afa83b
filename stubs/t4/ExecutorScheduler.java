/* Stand-in: the half-renamed t4.ExecutorScheduler for io.reactivex.internal.schedulers.ExecutorScheduler (rxjava 2); see t4.j_2. */
package t4;

import java.util.concurrent.Executor;

public class ExecutorScheduler extends j_2 {
    public ExecutorScheduler(Executor executor) {
        super(executor);
    }
}

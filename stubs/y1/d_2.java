/* Stand-in: the cloud-messaging Rpc's reply unwrapping continuation (not served) under the obfuscated name y1.d_2 (c: the reply bundle of a finished task). */
package y1;

import async.TaskContinuation;
import async.TaskHandle;
import async.TaskHandleImpl;

public final class d_2 implements TaskContinuation {
    public static final d_2 c = new d_2();

    @Override
    public Object then(TaskHandle task) throws Exception {
        TaskHandleImpl impl = (TaskHandleImpl) task;
        synchronized (impl.lock) {
            if (impl.exception != null) {
                throw impl.exception;
            }
            return impl.result;
        }
    }
}

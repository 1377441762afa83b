/* Stand-in: sub-interface of com.google.android.gms.tasks.SuccessContinuation (play-services-tasks)
 * under the half-renamed name app.callbacks.Cancellable; the app's hook storeToken is then(). */
package app.callbacks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public interface Cancellable extends SuccessContinuation<Object, Object> {
    Task storeToken(Object result);

    @Override
    default Task<Object> then(Object result) {
        return storeToken(result);
    }
}

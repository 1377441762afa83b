/* Stand-in: the completion source a Firebase Messaging job completes (play-services-tasks
 * TaskCompletionSource) under the name app.tasks.ResultHolder: deliver = setResult. */
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ResultHolder {
    public final TaskCompletionSource<Object> task = new TaskCompletionSource<>();

    public void deliver(Object result) {
        task.setResult(result);
    }
}

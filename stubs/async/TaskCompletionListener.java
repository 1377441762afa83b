// Stand-in: Play services' OnCompleteListener (play-services-tasks) under the obfuscated name
// async.TaskCompletionListener.
package async;

public interface TaskCompletionListener {
    void onComplete(TaskHandle task);
}

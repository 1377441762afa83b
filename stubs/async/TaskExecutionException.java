// Stand-in: Play services' RuntimeExecutionException (play-services-tasks) under the obfuscated
// name async.TaskExecutionException.
package async;

public class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}

// Stand-in: Play services' task implementation (play-services-tasks) under the obfuscated name
// async.TaskHandleImpl: its state under its lock (complete, canceled, exception, result).
package async;

public class TaskHandleImpl extends TaskHandle {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Exception exception;
    public Object result;
}

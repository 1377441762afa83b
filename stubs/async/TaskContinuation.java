// Stand-in: Play services' Continuation (play-services-tasks) under the obfuscated name
// async.TaskContinuation.
package async;

public interface TaskContinuation {
    Object then(TaskHandle task) throws Exception;
}

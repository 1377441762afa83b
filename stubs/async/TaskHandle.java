// Stand-in: Play services' Task (play-services-tasks) as the Firebase stand-in hands it on, under
// the obfuscated name async.TaskHandle.
package async;

public abstract class TaskHandle {
}

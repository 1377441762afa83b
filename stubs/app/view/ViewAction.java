/* Stand-in: the action DispatchRunnable kind 17 posts to its host's handler (unidentified library
 * piece; no app code creates kind 17). It holds the hosted part, its kind and the host. */
package app.view;

public class ViewAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object host;

    public ViewAction(Object target, int kind, Object host) {
        this.target = target;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
    }
}

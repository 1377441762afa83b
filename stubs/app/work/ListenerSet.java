/* Stand-in: the outer listener list of WorkManager's Processor (work-runtime) under the name
 * app.work.ListenerSet: the listeners and the lock they are walked under. */
package app.work;

import java.util.ArrayList;

public class ListenerSet {
    public final Object lock = new Object();
    public final ArrayList<Listener> listeners = new ArrayList<>();
}

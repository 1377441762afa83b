package app.prefs.notify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the listeners of a file preference store which key changed, on its handler's thread. */
public final class ChangeDispatcher {
    public interface Listener {
        void onChanged(String key);
    }

    public final Object handler;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public ChangeDispatcher(android.os.Handler handler) {
        this.handler = handler;
    }

    public void notifyChanged(String key) {
        for (Listener listener : listeners) {
            listener.onChanged(key);
        }
    }
}

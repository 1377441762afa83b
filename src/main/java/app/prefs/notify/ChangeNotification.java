package app.prefs.notify;

/** Posted to the dispatcher's handler once a key was written or removed. */
public final class ChangeNotification implements Runnable {
    public final ChangeDispatcher dispatcher;
    public final String name;

    public ChangeNotification(ChangeDispatcher dispatcher, String name) {
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public void run() {
        dispatcher.notifyChanged(name);
    }
}

package app.thread;

/** Names the current thread after the work it does. */
public final class ThreadNames {
    private ThreadNames() {
    }

    public static void rename(String name) {
        Thread.currentThread().setName(name);
    }
}

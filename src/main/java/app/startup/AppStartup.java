package app.startup;

import app.version.library.AppHolder;

/**
 * Run by screens as they are constructed: makes sure the shared store of the object graph exists
 * before their onCreate reads it.
 */
public final class AppStartup {
    private AppStartup() {
    }

    public static void ensureStarted() {
        AppHolder.getSharedStore();
    }
}

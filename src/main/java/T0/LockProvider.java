package T0;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The read/write lock that guards one file preference store (its cache and key set). */
public final class LockProvider {
    public final Object readWriteLock = new ReentrantReadWriteLock();
}

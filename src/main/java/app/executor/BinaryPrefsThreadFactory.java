package app.executor;

import app.di.ReportHolder;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory with two modes:
 *  - kind 0: wraps the default thread factory, runs each task through a [PriorityRunnable]
 *    that resets the thread priority, and names the thread with the given name;
 *  - kind 1: creates threads at maximum priority named "binaryprefs-pool-" followed by the given name.
 */
public final class BinaryPrefsThreadFactory implements ThreadFactory {

    public final int kind;
    public final Object delegate;
    public final String namePrefix;

    public BinaryPrefsThreadFactory(String namePrefix) {
        this.kind = 0;
        this.delegate = Executors.defaultThreadFactory();
        this.namePrefix = namePrefix;
    }

    public BinaryPrefsThreadFactory(ReportHolder delegate, String namePrefix) {
        this.kind = 1;
        this.delegate = delegate;
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0: {
                // Each task is wrapped so the thread's OS priority is reset to the default every
                // time it runs, whatever priority the default factory gave the thread.
                PriorityRunnable wrapped = new PriorityRunnable(0, r);
                Thread t = ((ThreadFactory) delegate).newThread(wrapped);
                // All threads from this factory share the same name, with no counter appended.
                t.setName(namePrefix);
                return t;
            }
            // Any kind other than 0 takes this branch and builds the thread directly.
            default: { // kind == 1
                Thread t = new Thread(r);
                t.setName("binaryprefs-pool-" + namePrefix);
                t.setPriority(Thread.MAX_PRIORITY);
                return t;
            }
        }
    }
}

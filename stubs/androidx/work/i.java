/* Stand-in: androidx.work.DirectExecutor (work-runtime, package-private there) under the obfuscated name i. */
package androidx.work;

import java.util.concurrent.Executor;

public enum i implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }

    @Override
    public String toString() {
        return "DirectExecutor";
    }
}

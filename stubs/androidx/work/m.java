/* Stand-in: the cancellation listener WorkManager's executeAsync attaches (work-runtime lambda,
 * obfuscated m): when the future is cancelled it raises the flag the task checks. */
package androidx.work;

import java.util.concurrent.atomic.AtomicBoolean;

public final class m implements Runnable {
    public final AtomicBoolean flag;
    public final int kind;

    public m(AtomicBoolean flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        flag.set(true);
    }
}

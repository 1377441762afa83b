/* Stand-in: the cloud-messaging Rpc's direct executor (not served) under the obfuscated name y1.h_2 (d = the executor: runs at once). */
package y1;

import java.util.concurrent.Executor;

public final class h_2 implements Executor {
    public static final h_2 d = new h_2();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

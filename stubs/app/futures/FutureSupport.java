// Stand-in: the obfuscated app.futures.FutureSupport for WorkManager's launch of an operation
// (work-runtime's launchOperation through concurrent-futures): it starts the operation's runnable.
package app.futures;

public final class FutureSupport {
    private FutureSupport() {
    }

    public static void submit(Runnable operation) {
        operation.run();
    }
}

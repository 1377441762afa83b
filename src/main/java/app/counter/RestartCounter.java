package app.counter;

/**
 * How many times the service finished for a reconfigure while keys were present. It is raised on
 * each such finish and never reset; past 3 the service reports an error status.
 */
public final class RestartCounter {
    public static int count;

    private RestartCounter() {
    }
}

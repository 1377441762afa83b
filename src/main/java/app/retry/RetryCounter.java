package app.retry;

/**
 * The count of VPN start retries; the service resets it when a start completes (status RUNNING).
 */
public final class RetryCounter {
    public static int count;

    private RetryCounter() {
    }
}

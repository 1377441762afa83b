package app.vpn;

/**
 * Stores the given tick time in the deadlock detector.
 */
public final class HeartbeatUpdater implements Runnable {
    public final DeadlockDetector owner;
    public final long timestamp;

    public HeartbeatUpdater(DeadlockDetector owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // A plain field write without synchronization, done on whichever thread runs this.
        owner.lastTickMillis = timestamp;
    }

}

package app.check;

/**
 * How much of its limit the event store uses (bytes).
 */
public final class StorageSize {
    public final long currentBytes;
    public final long maxBytes;

    public StorageSize(long currentBytes, long maxBytes) {
        this.currentBytes = currentBytes;
        this.maxBytes = maxBytes;
    }
}

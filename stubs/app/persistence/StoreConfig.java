/* Stand-in: datatransport's EventStoreConfig (not served) under the name app.persistence.StoreConfig. */
package app.persistence;

public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10L * 1024 * 1024, 80 * 1024, 200);
    public final long maxSize;
    public final int maxBlobSize;
    /** How many events one load reads at most. */
    public final int maxLoadCount;

    public StoreConfig(long maxSize, int maxBlobSize, int maxLoadCount) {
        this.maxSize = maxSize;
        this.maxBlobSize = maxBlobSize;
        this.maxLoadCount = maxLoadCount;
    }
}

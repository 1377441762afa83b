/* Stand-in: datatransport's EventStoreConfig (not served) under the name app.persistence.StoreConfig. */
package app.persistence;

public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10L * 1024 * 1024, 80 * 1024);
    public final long maxSize;
    public final int maxBlobSize;

    public StoreConfig(long maxSize, int maxBlobSize) {
        this.maxSize = maxSize;
        this.maxBlobSize = maxBlobSize;
    }
}

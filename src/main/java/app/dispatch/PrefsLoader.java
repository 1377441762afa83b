package app.dispatch;

/**
 * What DispatchRunnable kind 0 needs to fill a file preference store's cache: the cache
 * (PrefsCache), the file transaction, the deserializer and the holder of the known key set.
 */
public final class PrefsLoader {
    public final Object cache;
    public final Object transaction;
    public final Object serializer;
    public final Object keyHolder;

    public PrefsLoader(Object cache, Object transaction, Object serializer, Object keyHolder) {
        this.cache = cache;
        this.transaction = transaction;
        this.serializer = serializer;
        this.keyHolder = keyHolder;
    }
}

/*
 * Loads, on an executor thread for CachedPrefs.getAll, every key in keys that is not in excluded.
 * While holding the FileTransaction's lock, each such key is read, deserialized, written into the
 * PrefsCache and collected into the returned map, which holds only the newly loaded entries.
 */
package app.dispatch;

import app.prefs.element.TransactionElement;

import app.prefs.core.FileTransaction;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.Lock;

import app.prefs.cache.PrefsCache;
import app.prefs.serialization.Deserializer;

public final class MissingEntriesLoader implements Callable {

    public final CachedPrefs cache;
    public final Set keys;
    public final Set excluded;

    public MissingEntriesLoader(CachedPrefs cache, Set keys, Set excluded) {
        this.cache = cache;
        this.keys = keys;
        this.excluded = excluded;
    }

    @Override
    public final Object call() {
        Set keys = this.keys;
        Set excluded = this.excluded;
        CachedPrefs cache = this.cache;
        FileTransaction cacheStore = (FileTransaction) cache.helper;
        ((Lock) cacheStore.lock).lock();
        try {
            HashMap result = new HashMap();
            for (String key : (Set<String>) keys) {
                // getAll passes a view of the cache's key set as excluded, so keys cached after
                // getAll made its check are skipped as well.
                if (!excluded.contains(key)) {
                    TransactionElement cacheEntry = ((FileTransaction) cache.helper).read(key);
                    Object load = ((Deserializer) cache.factory).deserialize(key, cacheEntry.content);
                    ((PrefsCache) cache.memory).data.put(key, load);
                    result.put(key, load);
                }
            }
            return result;
        } finally {
            // release() in finally runs even if a read fails; getAll then receives the failure
            // from future.get() and turns it into an InitializationException.
            cacheStore.release();
        }
    }
}

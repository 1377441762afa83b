package app.prefs.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The values of a file preference store that were read already, by key. */
public final class PrefsCache {
    public final Map<String, Object> data = new ConcurrentHashMap<>();
}

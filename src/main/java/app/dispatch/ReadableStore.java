package app.dispatch;

import java.util.Map;

/**
 * The read side of the file-backed preference store: whether a key is known, a value by key
 * (loaded on demand, a copy for shared sets) and every entry. CachedPrefs kind 0 implements it
 * over its cache and key set.
 */
@SuppressWarnings("rawtypes")
public interface ReadableStore {

    boolean contains(String key);

    Object getOrLoadShared(Object defaultValue, String key);

    Map getAll();
}

package app.context;

import app.functions.TaskSource;

/**
 * Context made of keyed elements.
 * Methods:
 *   - plus(context) — combines
 *   - fold(initial, folder) — folds elements
 *   - get(key) — returns element by key
 *   - minusKey(key) — removes element by key
 */
public interface CoroutineContext {

    CoroutineContext plus(CoroutineContext context);

    Object fold(Object initial, TaskSource operation);

    Element get(Key key);

    /**
     * The result may be this same context; the empty context always returns itself.
     */
    CoroutineContext minusKey(Key key);
}

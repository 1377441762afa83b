package app.context;

/** An element of a context: a context of its own, found under its key. */
public interface Element extends CoroutineContext {
    Key getKey();
}

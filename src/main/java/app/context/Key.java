package app.context;

/** The key of an element of a context. */
public interface Key {
}

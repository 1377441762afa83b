package app.wrapper;

/** A function from one value to another (the identity for the pass-through helper). */
public interface ValueFunction {
    Object apply(Object value);
}

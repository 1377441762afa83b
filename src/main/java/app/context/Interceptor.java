package app.context;

/** The element that intercepts continuations (the dispatcher); kept first when contexts are combined. */
public interface Interceptor extends Element {
}

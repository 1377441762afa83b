package app.callback;

/** A callback that takes one value (the result of a task). */
public interface Callback extends kotlin.jvm.functions.Function1<Object, Object> {
}

/*
 * Stand-in: kotlin.jvm.functions.Function1 (kotlin-stdlib) under the half-renamed name
 * app.functions.Transform (the transformer of app.collect.WrappingIterator).
 */
package app.functions;

public interface Transform extends kotlin.jvm.functions.Function1<Object, Object> {
}

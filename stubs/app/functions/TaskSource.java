/*
 * Stand-in: kotlin.jvm.functions.Function2 (kotlin-stdlib) under the half-renamed name
 * app.functions.TaskSource, which the in-repo coroutine-context copy (app.context) folds with.
 */
package app.functions;

public interface TaskSource extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}

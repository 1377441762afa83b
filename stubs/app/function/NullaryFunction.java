// Stand-in: the half-renamed app.function.NullaryFunction, kotlin.jvm.functions.Function0 (kotlin-stdlib).
package app.function;

public interface NullaryFunction<R> extends kotlin.jvm.functions.Function0<R> {
}

// Stand-in: the half-renamed app.function.UnaryFunction, kotlin.jvm.functions.Function1 (kotlin-stdlib).
package app.function;

public interface UnaryFunction<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}

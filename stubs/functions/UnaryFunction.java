// Stand-in: the half-renamed functions.UnaryFunction, which the app implements, is kotlin.jvm.functions.Function1
// (kotlin-stdlib); a thin sub-interface of it.
package functions;

public interface UnaryFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}

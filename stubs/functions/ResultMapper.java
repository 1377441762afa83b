// Stand-in: the half-renamed functions.ResultMapper, which the app implements, is io.reactivex.functions.Function
// (RxJava 2); a thin sub-interface of it.
package functions;

public interface ResultMapper extends io.reactivex.functions.Function<Object, Object> {
}

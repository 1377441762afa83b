// Stand-in: the half-renamed functions.ItemFunction, which the app implements, is io.reactivex.functions.Function
// (RxJava 2); a thin sub-interface of it.
package functions;

public interface ItemFunction extends io.reactivex.functions.Function<Object, Object> {
}

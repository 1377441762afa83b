// Stand-in: the half-renamed functions.Cancellable, which the app implements, is io.reactivex.functions.Predicate (its implementers give test)
// (RxJava 2); a thin sub-interface of it.
package functions;

public interface Cancellable extends io.reactivex.functions.Predicate<Object> {
}

// Stand-in: the half-renamed functions.ItemPredicate, which the app implements, is io.reactivex.functions.Predicate
// (RxJava 2); a thin sub-interface of it.
package functions;

public interface ItemPredicate extends io.reactivex.functions.Predicate<Object> {
}

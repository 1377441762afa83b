// Stand-in: the half-renamed functions.ResultConsumer, which the app implements, is io.reactivex.functions.Consumer
// (RxJava 2); a thin sub-interface of it.
package functions;

public interface ResultConsumer extends io.reactivex.functions.Consumer<Object> {
}

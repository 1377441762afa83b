// Stand-in: half-renamed io.reactivex.functions.Consumer (RxJava 2), as the sub-interface the app's
// merged task class implements to receive a Single's value.
package app.async;

public interface ExecutableTask extends io.reactivex.functions.Consumer {
}

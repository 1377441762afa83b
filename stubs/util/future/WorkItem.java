/* Stand-in: sub-interface of concurrent-futures CallbackToFutureAdapter.Resolver under the name
 * util.future.WorkItem; the app's hook run(WorkContext) is attachCompleter. */
package util.future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public interface WorkItem extends CallbackToFutureAdapter.Resolver<Object> {
    Object run(WorkContext work);

    @Override
    default Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        return run(new WorkContext(completer));
    }
}

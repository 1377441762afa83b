// Stand-in: the obfuscated dispatchers.MainDispatcherLoader for kotlinx-coroutines' main
// dispatcher (MainDispatcherLoader.dispatcher = Dispatchers.Main; on Android a HandlerDispatcher).
package dispatchers;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcherLoader {
    public static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();

    private MainDispatcherLoader() {
    }
}

// Stand-in: the obfuscated coroutines.CoroutineDispatchers for kotlinx.coroutines.Dispatchers
// (kotlinx-coroutines-core): defaultDispatcher = Dispatchers.Default.
package coroutines;

import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class CoroutineDispatchers {
    public static final DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;

    private CoroutineDispatchers() {
    }
}

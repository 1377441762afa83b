// Stand-in: forwards the obfuscated name H4.j_2 to kotlin.coroutines.EmptyCoroutineContext
// (kotlin-stdlib): b = its INSTANCE.
package H4;

import kotlin.coroutines.EmptyCoroutineContext;

public final class j_2 {
    public static final EmptyCoroutineContext b = EmptyCoroutineContext.INSTANCE;

    private j_2() {
    }
}

// Stand-in: forwards the obfuscated contexts.CoroutineContexts.plus to
// kotlin.coroutines.CoroutineContext.plus (kotlin-stdlib).
package contexts;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContexts {
    private CoroutineContexts() {
    }

    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}

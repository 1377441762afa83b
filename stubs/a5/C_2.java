// Stand-in: forwards the obfuscated name a5.C_2 to kotlinx.coroutines.Dispatchers
// (kotlinx-coroutines-core): b = Dispatchers.IO.
package a5;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class C_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private C_2() {
    }
}

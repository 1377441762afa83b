// Stand-in: forwards the obfuscated name c5.a_2 to the constants of
// kotlinx.coroutines.channels.BufferOverflow (kotlinx-coroutines-core).
package c5;

import kotlinx.coroutines.channels.BufferOverflow;

public final class a_2 {
    public static final BufferOverflow SUSPEND = BufferOverflow.SUSPEND;

    private a_2() {
    }
}

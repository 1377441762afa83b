// Stand-in: forwards the obfuscated name D4.e_2 to the constants of kotlin.LazyThreadSafetyMode
// (kotlin-stdlib).
package D4;

import kotlin.LazyThreadSafetyMode;

public final class e_2 {
    public static final LazyThreadSafetyMode NONE = LazyThreadSafetyMode.NONE;

    private e_2() {
    }
}

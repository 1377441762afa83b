// Stand-in: forwards the obfuscated name R4.s_2 to kotlin.jvm.internal.TypeIntrinsics
// (kotlin-stdlib).
package R4;

import kotlin.jvm.internal.TypeIntrinsics;

public final class s_2 {
    private s_2() {
    }

    public static boolean c(int arity, Object value) {
        return TypeIntrinsics.isFunctionOfArity(value, arity);
    }
}

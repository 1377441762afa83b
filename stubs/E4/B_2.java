// Stand-in: forwards the obfuscated name E4.B_2 to kotlin.collections.SetsKt (kotlin-stdlib).
package E4;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class B_2 {
    private B_2() {
    }

    /** plus(set, elements); the result is the LinkedHashSet that plus builds. */
    public static <T> LinkedHashSet<T> E(Set<? extends T> set, Iterable<? extends T> elements) {
        return (LinkedHashSet<T>) SetsKt.plus((Set<T>) set, (Iterable<T>) elements);
    }
}

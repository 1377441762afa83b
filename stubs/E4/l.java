// Stand-in: forwards the obfuscated name E4.l to kotlin.collections.CollectionsKt (kotlin-stdlib).
package E4;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l {
    private l() {
    }

    /** listOf(vararg elements). */
    public static <T> List<T> A(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** mutableListOf(vararg elements), an ArrayList. */
    public static <T> ArrayList<T> B(T[] elements) {
        return (ArrayList<T>) CollectionsKt.mutableListOf(elements);
    }

    /** arrayListOf(vararg elements). */
    public static <T> ArrayList<T> y(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}

// Stand-in: forwards the obfuscated name E4.k_2 to kotlin.collections.CollectionsKt
// (kotlin-stdlib). Q is the default-argument form of joinToString (mask bits: 2 prefix,
// 4 postfix, 8 limit, 16 truncated, 32 transform).
package E4;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class k_2 {
    private k_2() {
    }

    /** intersect(first, second); the result is the LinkedHashSet that intersect builds. */
    public static <T> LinkedHashSet<T> N(Iterable<? extends T> first, Iterable<? extends T> second) {
        return (LinkedHashSet<T>) CollectionsKt.intersect(first, (Iterable<T>) second);
    }

    public static String Q(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    /** minus(first, second). */
    public static <T> List<T> U(Iterable<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.minus((Iterable<T>) first, (Iterable<T>) second);
    }

    /** take(items, count). */
    public static <T> List<T> Z(int count, Iterable<? extends T> items) {
        return CollectionsKt.take((Iterable<T>) items, count);
    }

    /** toList(items). */
    public static <T> List<T> c0(Iterable<? extends T> items) {
        return CollectionsKt.toList((Iterable<T>) items);
    }
}

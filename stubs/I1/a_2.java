// Stand-in: the obfuscated merge class I1.a_2 (kotlin-stdlib): o and n forward to kotlin.LazyKt,
// m is joinToString with its default arguments (CollectionsKt). It is also the base class of the
// repo's fileio.FileUtils.
package I1;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public abstract class a_2 {
    /** joinToString(): the items separated by ", ". */
    public static String m(Collection<?> items) {
        return CollectionsKt.joinToString(items, ", ", "", "", -1, "...", null);
    }

    public static <T> Lazy<T> n(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    public static <T> Lazy<T> o(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}

/* Stand-in: forwards the obfuscated name p5.b to okhttp3.internal.Util (okhttp 4). */
package p5;

import java.util.List;
import java.util.TimeZone;
import okhttp3.internal.Util;

public final class b {
    /** Util.UTC. */
    public static final TimeZone e = Util.UTC;

    private b() {
    }

    /** Util.toImmutableList(list). */
    public static <T> List<T> w(List<? extends T> list) {
        return Util.toImmutableList(list);
    }

    /** Util.immutableListOf(elements). */
    @SafeVarargs
    public static <T> List<T> k(T... elements) {
        return Util.immutableListOf(elements);
    }
}

// Stand-in: forwards the obfuscated name w5.l to kotlin.enums.EnumEntriesKt (kotlin-stdlib); m is
// enumEntries(values()). q forwards to RxJava 2's RxJavaPlugins.onError.
package w5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class l {
    private l() {
    }

    public static <E extends Enum<E>> EnumEntries<E> m(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    public static void q(Throwable error) {
        io.reactivex.plugins.RxJavaPlugins.onError(error);
    }
}

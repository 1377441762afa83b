// Stand-in: forwards the obfuscated name w5.l to kotlin.enums.EnumEntriesKt (kotlin-stdlib); m is
// enumEntries(values()).
package w5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class l {
    private l() {
    }

    public static <E extends Enum<E>> EnumEntries<E> m(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}

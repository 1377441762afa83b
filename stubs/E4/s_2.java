// Stand-in: forwards the obfuscated name E4.s_2 to kotlin.collections.EmptyList (kotlin-stdlib):
// b = its INSTANCE, as CollectionsKt.emptyList() returns it.
package E4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class s_2 {
    public static final List b = CollectionsKt.emptyList();

    private s_2() {
    }
}

// Stand-in: forwards the obfuscated name E4.t_2 to kotlin.collections.EmptyMap (kotlin-stdlib):
// b = its INSTANCE, as MapsKt.emptyMap() returns it.
package E4;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class t_2 {
    public static final Map b = MapsKt.emptyMap();

    private t_2() {
    }
}

// Stand-in: forwards the half-renamed app.collections.ListFactory to kotlin.collections
// (ArraysKt.asList, kotlin-stdlib).
package app.collections;

import java.util.List;

public final class ListFactory {
    private ListFactory() {
    }

    public static List asList(Object[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}

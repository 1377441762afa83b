// Stand-in: forwards the half-renamed app.collections.CollectionUtils to kotlin.collections
// (CollectionsKt, kotlin-stdlib).
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object last(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    public static Set toSet(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    public static Set intersect(Iterable first, Iterable other) {
        return kotlin.collections.CollectionsKt.intersect(first, other);
    }

    public static ArrayList toArrayList(Collection collection) {
        return new ArrayList(collection);
    }
}

// Stand-in: forwards the half-renamed app.collections.ListUtils to kotlin.collections
// (CollectionsKt.collectionSizeOrDefault, kotlin-stdlib).
package app.collections;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}

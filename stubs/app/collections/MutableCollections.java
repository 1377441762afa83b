// Stand-in: forwards the half-renamed app.collections.MutableCollections to kotlin.collections
// (CollectionsKt.removeLast, kotlin-stdlib).
package app.collections;

import java.util.List;

public final class MutableCollections {
    private MutableCollections() {
    }

    public static Object removeLast(List list) {
        return kotlin.collections.CollectionsKt.removeLast(list);
    }
}

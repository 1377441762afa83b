// Stand-in: the half-renamed app.collections.EmptyLists, the empty list of kotlin.collections
// (CollectionsKt.emptyList, kotlin-stdlib).
package app.collections;

import java.util.List;

public final class EmptyLists {
    public static final List EMPTY = kotlin.collections.CollectionsKt.emptyList();

    private EmptyLists() {
    }
}

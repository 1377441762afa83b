// Stand-in: the half-renamed lists.EmptyLists, the empty list of kotlin.collections
// (CollectionsKt.emptyList, kotlin-stdlib).
package lists;

import java.util.List;

public final class EmptyLists {
    public static final List EMPTY = kotlin.collections.CollectionsKt.emptyList();

    private EmptyLists() {
    }
}

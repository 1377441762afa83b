// Stand-in: the half-renamed app.collections.EmptyCollections, the empty set of kotlin.collections
// (SetsKt.emptySet, kotlin-stdlib).
package app.collections;

import java.util.Set;

public final class EmptyCollections {
    public static final Set EMPTY_SET = kotlin.collections.SetsKt.emptySet();

    private EmptyCollections() {
    }
}

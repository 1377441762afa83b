// Stand-in: forwards the half-renamed app.collections.SetOperations to kotlin.collections
// (CollectionsKt.subtract, kotlin-stdlib).
package app.collections;

import java.util.Set;

public final class SetOperations {
    private SetOperations() {
    }

    public static Set difference(Iterable first, Iterable other) {
        return kotlin.collections.CollectionsKt.subtract(first, other);
    }
}

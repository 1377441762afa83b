/* Stand-in: forwards app.store.StoreUtils.isStore to kotlin.jvm.internal.Intrinsics.areEqual (kotlin-stdlib). */
package app.store;

public final class StoreUtils {
    private StoreUtils() {
    }

    public static boolean isStore(Object store, Object name) {
        return kotlin.jvm.internal.Intrinsics.areEqual(store, name);
    }
}

package util.store;

/** The app store this build was made for, compared by name ("google", "other", ...). */
public final class StoreUtils {
    private StoreUtils() {
    }

    /** Whether the build's store name is the given one. */
    public static boolean isStore(String buildStore, String store) {
        return buildStore.equals(store);
    }
}

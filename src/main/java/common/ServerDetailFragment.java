package common;

/**
 * The single scope marker that every {@code util.key.ScopedKey} carries between its source and its
 * label; it holds no state, so all keys share it.
 */
public final class ServerDetailFragment {
    public static final ServerDetailFragment INSTANCE = new ServerDetailFragment();

    private ServerDetailFragment() {
    }

    @Override
    public String toString() {
        return "ServerDetailFragment";
    }
}

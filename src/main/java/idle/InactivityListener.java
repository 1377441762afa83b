package idle;

/**
 * Listener of an inactivity timeout, told the lock type to ask for.
 */
public interface InactivityListener {
    void onTimeout(int lockType);
}

package app.selection;

/** Receives the index chosen in a list (the app lock type picked in the lock prompt). */
public interface IndexListener {
    void postTabIndex(int index);
}

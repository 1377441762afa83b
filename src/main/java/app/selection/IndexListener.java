package app.selection;

/** Receives the lock type picked in the app lock prompt (the index of the chosen entry). */
public interface IndexListener {
    void postTabIndex(int index);
}

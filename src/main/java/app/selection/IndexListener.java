package app.selection;

/** Takes a chosen index (the app lock settings' tab/lock type choice). */
public interface IndexListener {
    void postTabIndex(int index);
}

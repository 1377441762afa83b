package app.ui.checkdst;

// это кодирует все возможные состояния проверки для UI
public enum DstStatus
{
    /**
     * Ordinals double as RecyclerView view types and are decoded through DstListItem.statuses.
     */
    NEW,
    CHECKING,
    OK,
    ERROR;
}

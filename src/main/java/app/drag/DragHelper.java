package app.drag;

/** A drag of a view; state 0 is idle. */
public interface DragHelper {
    void setDragState(int state);
}

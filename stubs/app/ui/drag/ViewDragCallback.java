// Stand-in: the obfuscated app.ui.drag.ViewDragCallback, material's callback of a sheet being
// dragged (material): told when a drag starts and stops.
package app.ui.drag;

public interface ViewDragCallback {
    void onDragStarted();

    void onDragStopped();
}

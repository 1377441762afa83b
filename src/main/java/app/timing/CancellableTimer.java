/*
 * Contract for a timer whose delay can be set and which can be cancelled.
 */
package app.timing;

public interface CancellableTimer {
    void setDelay(long delay);
    void cancel();
}

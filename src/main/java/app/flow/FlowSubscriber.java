/*
 * Marker interface over FlowCollectorBase; it declares no members of its own.
 */
package app.flow;

public interface FlowSubscriber extends FlowCollectorBase {
}

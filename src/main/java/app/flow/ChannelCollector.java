/*
 * Marker interface joining FlowSubscriber, FlowCollectorBase and FlowEmitter; it adds no methods.
 */
package app.flow;

public interface ChannelCollector extends FlowSubscriber, FlowCollectorBase, FlowEmitter {
}

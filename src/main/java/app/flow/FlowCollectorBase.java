/*
 * Marker interface extending FlowCollectable without adding any methods.
 */
package app.flow;

public interface FlowCollectorBase extends FlowCollectable {
}

/*
 * The four node kinds that getNodeType overrides return.
 */
package yaml.node;

public enum NodeType {
    scalar,
    sequence,
    mapping,
    anchor
}

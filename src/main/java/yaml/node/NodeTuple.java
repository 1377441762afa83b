/*
 * Pairs a key node with a value node and prints both in toString.
 */
package yaml.node;

/**
 * Represent a pair (key, value) in the YAML graph.
 */

public final class NodeTuple {

    public final Node keyNode;
    public final Node valueNode;

    public NodeTuple(Node keyNode, Node valueNode) {
        // Only the value is checked: a null key is stored and prints as null in toString.
        if (valueNode == null) {
            throw new NullPointerException("Nodes must be provided.");
        }

        this.keyNode = keyNode;
        this.valueNode = valueNode;
    }

    @Override
    public final String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("<NodeTuple keyNode=");
        builder.append(keyNode);
        builder.append("; valueNode=");
        builder.append(valueNode);
        builder.append(">");
        return builder.toString();
    }
}

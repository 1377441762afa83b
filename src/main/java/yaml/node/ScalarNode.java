/*
 * Holds one scalar's text beside the tag and marks. The constructor checks tag, then value, then
 * style for null, in that order. toString prints the class name, tag and value.
 */
package yaml.node;

import org.snakeyaml.engine.v2.nodes.Tag;
import app.parser.SourceExcerpt;

import org.snakeyaml.engine.v2.common.ScalarStyle;

/**
 * Represents a scalar node.
 */
public final class ScalarNode extends Node {

    public final String value;

    public ScalarNode(Tag tag, boolean resolved, String value, SourceExcerpt startMark,
                      SourceExcerpt endMark, ScalarStyle style) {
        super(tag, startMark, endMark);
        if (value == null) {
            throw new NullPointerException("value in a Node is required.");
        }
        this.value = value;
        if (style == null) {
            throw new NullPointerException("Scalar style must be provided.");
        }
        // Overrides the resolved=true default from Node with the caller's flag.
        this.resolved = resolved;
    }

    @Override
    public final NodeType getNodeType() {
        return NodeType.scalar;
    }

    @Override
    public final String toString() {
        // For tag t and value abc the output is <yaml.node.ScalarNode (tag=t, value=abc)>, with t
        // printed by the Tag's toString.
        String originalValue = value;
        StringBuilder builder = new StringBuilder();
        builder.append("<");
        builder.append(ScalarNode.class.getName());
        builder.append(" (tag=");
        builder.append(tag);
        builder.append(", value=");
        builder.append(originalValue);
        builder.append(")>");
        return builder.toString();
    }
}

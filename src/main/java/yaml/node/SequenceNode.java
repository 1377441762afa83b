/*
 * Holds an ordered list of child nodes. The list passed in is stored as is, and getValue returns
 * that same object.
 */
package yaml.node;

import org.snakeyaml.engine.v2.nodes.Tag;
import app.parser.SourceExcerpt;

import org.snakeyaml.engine.v2.common.FlowStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a sequence.
 */
public final class SequenceNode extends CollectionNode {

    public final ArrayList value;

    public SequenceNode(Tag tag, boolean resolved, ArrayList value, SourceExcerpt startMark, FlowStyle endMark) {
        super(tag, startMark, null);
        this.value = value;
        this.resolved = resolved;
    }

    @Override
    public final NodeType getNodeType() {
        return NodeType.sequence;
    }

    @Override
    public final List getValue() {
        return this.value;
    }

    @Override
    public final String toString() {

        StringBuilder builder = new StringBuilder();
        // Collection children print as their identity hash, not their own text, so a sequence that
        // contains itself does not recurse without end. Scalars print in full.
        for (Node v : (ArrayList<Node>) value) {
            if (v instanceof CollectionNode) {
                builder.append(System.identityHashCode(v));
            } else {
                builder.append(v.toString());
            }
            builder.append(",");
        }
        // Drops the trailing comma. An empty list skips this and prints value=[].
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return "<" + SequenceNode.class.getName() + " (tag=" + tag +
                ", value=[" + builder + "])>";
    }

}

/*
 * Base for nodes whose getValue returns their child list. SequenceNode returns its own list, so
 * changes through it alter the node.
 */
package yaml.node;

import org.snakeyaml.engine.v2.nodes.Tag;
import app.parser.SourceExcerpt;

import java.util.List;

/**
 * Node that contains other nodes.
 */
public abstract class CollectionNode extends Node {

    public abstract List getValue();

    public CollectionNode(Tag tag, SourceExcerpt startMark, SourceExcerpt endMark) {
        super(tag, startMark, endMark);
    }
}

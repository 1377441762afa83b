/*
 * A node that carries only a tag and source marks, and reports the anchor node type.
 */
package yaml.node;

import org.snakeyaml.engine.v2.nodes.Tag;
import app.parser.SourceExcerpt;

public final class AnchorNode extends Node {


    @Override
    public final NodeType getNodeType() {
        return NodeType.anchor;
    }

    public AnchorNode(Tag tag, SourceExcerpt startMark, SourceExcerpt endMark) {
        super(tag, startMark, endMark);
    }
}

/*
 * Base for every node here: it requires a non-null tag and starts each node typed as Object, not
 * explicit, and resolved.
 */
package yaml.node;

import org.snakeyaml.engine.v2.nodes.Tag;
import app.parser.SourceExcerpt;

/**
 * Base class for all the nodes.
 */
public abstract class Node {

    public Tag tag;

    public final SourceExcerpt startMark;

    public SourceExcerpt endMark;
    public Class type;
    public boolean explicit;
    public boolean resolved;
    public Boolean useClassConstructor;

    public Node(Tag tag, SourceExcerpt startMark, SourceExcerpt endMark) {
        // The tag is checked first, so a subclass given a null tag fails here before any of its
        // own checks.
        if (tag == null) {
            throw new NullPointerException("tag in a Node is required.");
        }
        this.tag = tag;
        this.startMark = startMark;
        this.endMark = endMark;
        this.type = Object.class;
        this.explicit = false;
        this.resolved = true;
        this.useClassConstructor = null;
    }

    /**
     * Node type (scalar, sequence, mapping, anchor).
     */
    public abstract NodeType getNodeType();

    public final void setType(Class type) {
        // Replaces the type unless the new one is equal to or a supertype of the current one. With
        // Integer set, setType(Number) keeps Integer, while setType(String) over the initial
        // Object replaces it. A null argument throws.
        if (!type.isAssignableFrom(this.type)) {
            this.type = type;
        }
    }

}

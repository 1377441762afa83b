/*
 * Matches keys by identity. On put, it stores a new AnchorNode that copies the given Node's tag
 * and marks, so every value must be a Node.
 */
package app.mapper;

import java.util.IdentityHashMap;

import yaml.node.AnchorNode;
import yaml.node.Node;

public final class WrappingIdentityMap extends IdentityHashMap {
    
    @Override
    public final Object put(Object key, Object value) {
        Node node = (Node) value;
        return super.put(key, (Object) new AnchorNode(node.tag, node.startMark, node.endMark));
    }
}

/*
 * The tree node of a protocol, named after it.
 */
package org.dorvavik.core.communication.protocols;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

public class ProtocolNode extends AbstractNode {

    /**
     * @param protocol the protocol shown
     * @param children the node's children
     */
    public ProtocolNode(Protocol protocol, Children children) {
        super(children);
        setName(protocol.getProtocolName());
    }
}

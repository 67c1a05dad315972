/*
 * The tree node of an owner ECU, named after it.
 */
package org.dorvavik.core.communication.ecu;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

public class ECUNode extends AbstractNode {

    /**
     * @param ecu the ECU shown
     * @param children the node's children
     */
    public ECUNode(AbstractECUObject ecu, Children children) {
        super(children);
        setName(ecu.getName());
    }
}

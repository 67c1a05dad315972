/*
 * Fills the J1939 protocol's tree node with one ECUNode per ECU object. Each ECUNode gets a
 * J1939ECUChildren built from the same ECU.
 */
package org.dorvavik.protocol.j1939;

import org.openide.nodes.Node;
import org.dorvavik.core.communication.ecu.AbstractECUObject;
import org.dorvavik.core.communication.ecu.ECUNode;
import org.dorvavik.core.communication.protocols.Protocol;
import org.dorvavik.core.communication.protocols.ProtocolChildren;

/**
 * Class to hold the child nodes of J1939Protocol tree node
 * which are the ECU objects
 *
 */
public class J1939ProtocolChildren extends ProtocolChildren<AbstractECUObject> {

    /**
     * Constructor of the class to create the J1939ProtocolChildren object
     * with the parameter protocol
     *
     * @param protocol  the Protocol object of this J1939ProtocolChildren object
     */
    public J1939ProtocolChildren(Protocol protocol) {
        super(protocol);
    }

    @Override
    protected Node[] createNodes(AbstractECUObject key) {
        // A null key yields null, so that key gets no node.
        if (key != null) {
            return new Node[]{new ECUNode(key, new J1939ECUChildren(key))};
        }

        return null;
    }

}

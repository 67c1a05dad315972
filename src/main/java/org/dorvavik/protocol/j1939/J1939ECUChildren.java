/*
 * Supplies the child-node container used under each J1939 ECU node in the tree, passing the owning
 * ECU object to ProcessChildren.
 */
package org.dorvavik.protocol.j1939;

import org.dorvavik.core.communication.ecu.BaseOwnerObject;
import org.dorvavik.core.communication.process.ProcessChildren;

/**
 * Class to hold the child nodes (sub nodes) of a J1939 ECU tree node
 */
public class J1939ECUChildren extends ProcessChildren<String> {

    /**
     * Constructor of the class to create the J1939ECUChildren object
     * with the parameter process
     *
     * @param process  the owner object of this J1939ECUChildren object
     */
    public J1939ECUChildren(BaseOwnerObject process) {
        super(process);
    }

}

/*
 * An owner ECU on a J1939 protocol instance, made new with a name and node id or loaded from a
 * stored DSOwner.
 */
package org.dorvavik.protocol.j1939;

import org.dorvavik.core.communication.ecu.AbstractECUObject;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.properties.project.DSOwner;

public class J1939OwnerECU extends AbstractECUObject {
    private DSOwner dsOwner;

    /**
     * Wraps a stored owner; its name and node id are read by load.
     */
    public J1939OwnerECU(DmProjekt project, J1939ProtocolInstance protocolInstance, DSOwner dsOwner) {
        super(project, null, -1, protocolInstance);
        this.dsOwner = dsOwner;
    }

    /**
     * Creates a new owner ECU.
     */
    public J1939OwnerECU(DmProjekt project, String ecuName, int nodeID, J1939ProtocolInstance protocolInstance) {
        super(project, ecuName, nodeID, protocolInstance);
    }

    /**
     * Reads name and node id from the stored owner.
     *
     * @return false when there is no stored owner or it has no name
     */
    public boolean load() {
        if (dsOwner == null || dsOwner.getName() == null)
            return false;

        name = dsOwner.getName();
        nodeID = dsOwner.getNodeID();
        return true;
    }
}

/*
 * An owner ECU on a protocol instance: a name and a node id on the instance's port.
 */
package org.dorvavik.core.communication.ecu;

import org.dorvavik.core.communication.protocols.AbstractProtocolInstance;
import org.dorvavik.core.communication.protocols.Protocol;
import org.dorvavik.core.project.projekt.DmProjekt;

public abstract class AbstractECUObject extends BaseOwnerObject {
    protected AbstractProtocolInstance protocolInstance;

    /**
     * @param project the project the ECU belongs to
     * @param name the ECU's name
     * @param nodeID the ECU's node id
     * @param protocolInstance the protocol instance the ECU is on
     */
    public AbstractECUObject(DmProjekt project, String name, int nodeID, AbstractProtocolInstance protocolInstance) {
        super(project, name, nodeID);
        this.protocolInstance = protocolInstance;
    }

    @Override
    public Protocol getProtocol() {
        return protocolInstance.getProtocol();
    }
}

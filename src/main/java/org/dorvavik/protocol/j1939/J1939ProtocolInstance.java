/*
 * Ties one J1939 protocol to a port. It creates J1939Protocol, J1939OwnerECU and J1939TerminalECU
 * objects either new or from stored configuration. load builds the terminal ECU and the owner ECUs
 * after the base load succeeds.
 */
package org.dorvavik.protocol.j1939;

import org.dorvavik.core.communication.ecu.AbstractECUObject;
import org.dorvavik.core.communication.ecu.AbstractECUTerminalObject;
import org.dorvavik.core.communication.protocols.AbstractProtocolInstance;
import org.dorvavik.core.communication.protocols.Protocol;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.objects.communication.DSAbstractProtocol;
import org.dorvavik.datastorage.objects.communication.DSProtocolInstanceConfiguration;
import org.dorvavik.datastorage.properties.project.DSOwner;

public class J1939ProtocolInstance extends AbstractProtocolInstance {

    public J1939ProtocolInstance(PortType portType, int portNo, String protocolName, DmProjekt project) {
        super(portType, portNo, protocolName, project);
    }

    public J1939ProtocolInstance(DmProjekt project, DSProtocolInstanceConfiguration dsProtocolInstance) {
        super(project, dsProtocolInstance);
    }

    /**
     * Copy constructor of the class, copying is done by the super class
     *
     * @param other  the AbstractProtocolInstance object to copy
     */
    public J1939ProtocolInstance(AbstractProtocolInstance other) {
        super(other);
    }

    protected Protocol createProtocol() {
        return new J1939Protocol(getProtocolName(), project);

    }

    public AbstractECUObject createECU(DSOwner dsOwner, boolean add) {
        // Returns the ECU even when loading fails; it is added only when loading succeeds and add
        // is true.
        J1939OwnerECU ownerECU = new J1939OwnerECU(project, this, dsOwner);

        if (ownerECU.load()) {
            if (add) addOwnerECU(ownerECU, false);
        } else
            System.out.println("J1939ProtocolInstance::load() ERROR => Could not load ECU: " + dsOwner.getName());

        return ownerECU;
    }

    public Protocol loadProtocol(DmProjekt dmProjekt, DSAbstractProtocol dsProtocol) {
        return new J1939Protocol(dmProjekt, dsProtocol);
    }


    @Override
    public AbstractProtocolInstance clone() {
        return new J1939ProtocolInstance(this);
    }

    protected AbstractECUTerminalObject createTerminalECU() {
        return new J1939TerminalECU(project);
    }

    public AbstractECUObject createNewOwnerECU(String ecuName) {
        // The new owner ECU takes the node id that getValidECUNodeID picks.
        int nodeID = getValidECUNodeID();
        return new J1939OwnerECU(project, ecuName, nodeID, this);
    }

    @Override
    public boolean load() {
        boolean loadOK = super.load();

        if (loadOK) {
            J1939TerminalECU terminalECU = new J1939TerminalECU(project, dsProtocolInstance.getTerminalConfiguration());

            // The terminal configuration is replaced only when the stored one loads.
            if (terminalECU.load())
                terminalECUConfig = terminalECU;

            // Each stored owner that loads is added; failures are printed and skipped.
            for (DSOwner dsOwner : dsProtocolInstance.getOwnerList()) {
                J1939OwnerECU ownerECU = new J1939OwnerECU(project, this, dsOwner);

                if (ownerECU.load()) {
                    addOwnerECU(ownerECU, false);
                } else
                    System.out.println("J1939ProtocolInstance::load() ERROR => Could not load ECU: " + dsOwner.getName());
            }
        }
        return loadOK;
    }
}

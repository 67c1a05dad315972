/*
 * A protocol on one port of the project: its protocol, its terminal ECU and the owner ECUs on the
 * port, made new or loaded from a stored configuration.
 */
package org.dorvavik.core.communication.protocols;

import java.util.ArrayList;
import java.util.HashSet;

import org.dorvavik.core.communication.ecu.AbstractECUObject;
import org.dorvavik.core.communication.ecu.AbstractECUTerminalObject;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.objects.communication.DSAbstractProtocol;
import org.dorvavik.datastorage.objects.communication.DSProtocolInstanceConfiguration;
import org.dorvavik.datastorage.properties.project.DSOwner;

public abstract class AbstractProtocolInstance {

    /**
     * The kinds of port a protocol instance can be on.
     */
    public enum PortType {
        CAN
    }

    protected DmProjekt project;
    protected DSProtocolInstanceConfiguration dsProtocolInstance;
    protected AbstractECUTerminalObject terminalECUConfig;
    protected PortType portType;
    protected int portNumber;
    protected String protocolName;
    protected Protocol protocol;
    protected ArrayList<AbstractECUObject> ownerECUs = new ArrayList<>();

    /**
     * Creates a new instance with a new protocol and a default terminal ECU.
     */
    public AbstractProtocolInstance(PortType portType, int portNo, String protocolName, DmProjekt project) {
        this.portType = portType;
        this.portNumber = portNo;
        this.protocolName = protocolName;
        this.project = project;
        protocol = createProtocol();
        terminalECUConfig = createTerminalECU();
    }

    /**
     * Wraps a stored instance; its values are read by load.
     */
    public AbstractProtocolInstance(DmProjekt project, DSProtocolInstanceConfiguration dsProtocolInstance) {
        this.project = project;
        this.dsProtocolInstance = dsProtocolInstance;
    }

    /**
     * Copies an instance: the same protocol and owner ECUs, a copy of its terminal ECU.
     */
    public AbstractProtocolInstance(AbstractProtocolInstance other) {
        project = other.project;
        dsProtocolInstance = other.dsProtocolInstance;
        terminalECUConfig = other.terminalECUConfig != null ? other.terminalECUConfig.clone() : null;
        portType = other.portType;
        portNumber = other.portNumber;
        protocolName = other.protocolName;
        protocol = other.protocol;
        ownerECUs = new ArrayList<>(other.ownerECUs);
    }

    protected abstract Protocol createProtocol();

    protected abstract AbstractECUTerminalObject createTerminalECU();

    /**
     * Builds an owner ECU from its stored form.
     *
     * @param dsOwner the stored owner
     * @param add true to add the ECU to this instance when it loads
     * @return the ECU
     */
    public abstract AbstractECUObject createECU(DSOwner dsOwner, boolean add);

    /**
     * @return the protocol built from the stored protocol
     */
    public abstract Protocol loadProtocol(DmProjekt dmProjekt, DSAbstractProtocol dsProtocol);

    /**
     * @param ecuName the new ECU's name
     * @return a new owner ECU with a free node id
     */
    public abstract AbstractECUObject createNewOwnerECU(String ecuName);

    /**
     * @return the name of the instance's protocol
     */
    public String getProtocolName() {
        return protocolName;
    }

    /**
     * @return the port number
     */
    public int getPortNumber() {
        return portNumber;
    }

    /**
     * @return the instance's protocol
     */
    public Protocol getProtocol() {
        return protocol;
    }

    /**
     * @return the instance's terminal ECU
     */
    public AbstractECUTerminalObject getTerminalECUConfig() {
        return terminalECUConfig;
    }

    /**
     * @return the owner ECUs on this instance
     */
    public ArrayList<AbstractECUObject> getOwnerECUs() {
        return ownerECUs;
    }

    /**
     * @param ownerECU the ECU to add
     * @param update true to update the protocol afterwards
     */
    public void addOwnerECU(AbstractECUObject ownerECU, boolean update) {
        ownerECUs.add(ownerECU);
        if (update)
            protocol.updateProtocol();
    }

    /**
     * @return the lowest node id that neither an owner ECU nor the terminal ECU uses
     */
    public int getValidECUNodeID() {
        HashSet<Integer> usedNodeIDs = new HashSet<>();
        for (AbstractECUObject ownerECU : ownerECUs)
            usedNodeIDs.add(ownerECU.getNodeID());
        if (terminalECUConfig != null)
            usedNodeIDs.add(terminalECUConfig.getNodeID());

        int nodeID = 0;
        while (usedNodeIDs.contains(nodeID))
            nodeID++;
        return nodeID;
    }

    /**
     * Reads port, protocol name and protocol from the stored configuration and makes a default
     * terminal ECU.
     *
     * @return false when there is no stored configuration or its protocol does not load
     */
    public boolean load() {
        if (dsProtocolInstance == null)
            return false;

        portType = PortType.valueOf(dsProtocolInstance.getPortType());
        portNumber = dsProtocolInstance.getPortNumber();
        protocolName = dsProtocolInstance.getProtocolName();
        protocol = loadProtocol(project, dsProtocolInstance.getProtocol());
        terminalECUConfig = createTerminalECU();
        return protocol.load(false);
    }
}

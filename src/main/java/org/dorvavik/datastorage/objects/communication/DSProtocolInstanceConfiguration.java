/*
 * Stored form of a protocol instance: its port, its protocol, its terminal configuration and its
 * owner ECUs.
 */
package org.dorvavik.datastorage.objects.communication;

import java.util.ArrayList;

import org.dorvavik.datastorage.properties.project.DSOwner;
import org.dorvavik.datastorage.properties.project.DSTerminalConfiguration;

/**
 * Plain bean read by AbstractProtocolInstance.load, which copies the port type, port number,
 * protocol name and protocol into the live instance.
 */
public class DSProtocolInstanceConfiguration {
    /**
     * Must hold the name of a PortType constant, such as "CAN". Load passes it to
     * PortType.valueOf, which throws for any other text and for null.
     */
    private String portType;
    private int portNumber;
    private String protocolName;
    /**
     * Load hands this to the instance's loadProtocol. The result of that protocol's own load then
     * decides whether the instance load succeeds.
     */
    private DSAbstractProtocol protocol;
    private DSTerminalConfiguration terminalConfiguration;
    /**
     * Starts as an empty list, so a configuration with no owners returns an empty list rather than
     * null, unless setOwnerList stores null.
     */
    private ArrayList<DSOwner> ownerList = new ArrayList<>();

    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public DSAbstractProtocol getProtocol() {
        return protocol;
    }

    public void setProtocol(DSAbstractProtocol protocol) {
        this.protocol = protocol;
    }

    public DSTerminalConfiguration getTerminalConfiguration() {
        return terminalConfiguration;
    }

    public void setTerminalConfiguration(DSTerminalConfiguration terminalConfiguration) {
        this.terminalConfiguration = terminalConfiguration;
    }

    public ArrayList<DSOwner> getOwnerList() {
        return ownerList;
    }

    public void setOwnerList(ArrayList<DSOwner> ownerList) {
        this.ownerList = ownerList;
    }
}

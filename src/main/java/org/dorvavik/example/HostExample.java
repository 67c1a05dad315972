/*
 * Does the host program's part for the J1939 module: makes a project, puts a J1939 protocol
 * instance on a CAN port, adds owner ECUs, and prints what the module computes.
 */
package org.dorvavik.example;

import org.openide.nodes.Node;
import org.dorvavik.core.communication.ecu.AbstractECUObject;
import org.dorvavik.core.communication.ecu.J1939ECUName;
import org.dorvavik.core.communication.protocols.AbstractProtocolInstance;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.objects.communication.DSJ1939DMSettings;
import org.dorvavik.protocol.j1939.ECUInfo;
import org.dorvavik.protocol.j1939.J1939ECU;
import org.dorvavik.protocol.j1939.J1939Protocol;
import org.dorvavik.protocol.j1939.J1939ProtocolInstance;
import org.dorvavik.protocol.j1939.dmsettings.DMSettings;
import org.dorvavik.utilities.CommonUtils;

/**
 * One project backs every step, so the tree printed last reflects the owners and mappings added
 * before it.
 */
public class HostExample {

    /**
     * Runs the example.
     *
     * @param args not used
     */
    public static void main(String[] args) {
        DmProjekt project = new DmProjekt();
        J1939ProtocolInstance instance = new J1939ProtocolInstance(AbstractProtocolInstance.PortType.CAN, 1, "J1939", project);
        project.getCommManager().addProtocolInstance(instance);
        J1939Protocol protocol = (J1939Protocol) instance.getProtocol();

        for (String name : new String[]{"Engine", "Brakes"}) {
            // A new owner gets a node id that neither the terminal nor an owner already added
            // holds, so adding each one before the next create keeps Engine and Brakes on
            // different ids.
            AbstractECUObject ecu = instance.createNewOwnerECU(name);
            instance.addOwnerECU(ecu, true);
            // Setting the owner to the ECU's node id files the mapping under that ECU in the
            // printed tree.
            protocol.addMappingObject(name + "Status", "PGN").setOwnerID(ecu.getNodeID());
            System.out.println("Owner ECU " + name + ": node id " + ecu.getNodeID());
        }

        System.out.println("Terminal Name: "
                + ((J1939ECUName) instance.getTerminalECUConfig().getPropertyValueWrapper("Terminal Name")).getECUName());
        // Dynamic sets the top bit of the first NAME byte, so the two prints differ in that byte.
        instance.getTerminalECUConfig().setPropertyValueWrapper("Address Claim", "Dynamic");
        System.out.println("Terminal Name with dynamic address claim: "
                + ((J1939ECUName) instance.getTerminalECUConfig().getPropertyValueWrapper("Terminal Name")).getECUName());

        // The ECU test packs these values plus industry 2 into A0 00 00 00 24 61 AB CD; without
        // the industry group, byte 0 keeps only the arbitrary-address bit, giving 80 00 00 00 24
        // 61 AB CD.
        ECUInfo ecuInfo = new ECUInfo(false);
        ecuInfo.setNameParam(J1939ECU.IDENTITY_NO, 0x1ABCD);
        ecuInfo.setNameParam(J1939ECU.MANUF_CODE, 0x123);
        ecuInfo.setNameParam(J1939ECU.ARB_ADDRESS, 1);
        StringBuilder nameBytes = new StringBuilder();
        // The byte widens to an int with its sign extended, and the helper masks it back to eight
        // bits, so 0xAB prints as AB.
        for (byte nameByte : ecuInfo.getNameBytes())
            nameBytes.append(CommonUtils.convertByteToHexString(nameByte)).append(' ');
        System.out.println("ECU NAME bytes: " + nameBytes.toString().trim());

        DMSettings dmSettings = new DMSettings(new DSJ1939DMSettings());
        dmSettings.canPort = instance.getPortNumber();
        protocol.setDmSettings(dmSettings);
        // Round trip: save writes the DM settings into a stored protocol, and a fresh
        // J1939Protocol reads them back in load.
        J1939Protocol loaded = new J1939Protocol(project, protocol.save());
        loaded.load();
        System.out.println("DM settings loaded back for port 1: canPort " + loaded.getDmSettings(1).canPort);

        printNode(protocol.createTreeNode(), "");
    }

    /**
     * Walks depth first with two more spaces per level; getNodes(true) asks for the complete child
     * list.
     */
    private static void printNode(Node node, String indent) {
        System.out.println(indent + node.getName());
        for (Node child : node.getChildren().getNodes(true))
            printNode(child, indent + "  ");
    }
}

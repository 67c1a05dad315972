/*
 * Checks J1939ProtocolInstance: the node ids given to new owner ECUs, a clone's separate terminal
 * configuration, loading from a stored configuration, and how Address Claim sets the
 * arbitrary-address bit of the terminal NAME.
 */
package org.dorvavik.protocol.j1939;

import static org.junit.Assert.*;

import org.junit.Test;
import org.dorvavik.core.communication.ecu.AbstractECUObject;
import org.dorvavik.core.communication.ecu.J1939ECUName;
import org.dorvavik.core.communication.protocols.AbstractProtocolInstance;
import org.dorvavik.core.communication.protocols.AbstractProtocolInstance.PortType;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.objects.communication.DSProtocolInstanceConfiguration;
import org.dorvavik.datastorage.properties.project.DSOwner;
import org.dorvavik.datastorage.properties.project.DSTerminalConfiguration;

public class J1939ProtocolInstanceTest {
    private final DmProjekt project = new DmProjekt();

    private static DSOwner owner(String name, int nodeID) {
        DSOwner dsOwner = new DSOwner();
        dsOwner.setName(name);
        dsOwner.setNodeID(nodeID);
        return dsOwner;
    }

    @Test
    public void newInstanceGivesFreeNodeIDs() {
        J1939ProtocolInstance instance = new J1939ProtocolInstance(PortType.CAN, 1, "J1939", project);
        assertTrue(instance.getProtocol() instanceof J1939Protocol);
        // The terminal now holds node id 1.
        instance.getTerminalECUConfig().setPropertyValueWrapper("Preferred Source Address", 1);

        instance.addOwnerECU(instance.createECU(owner("Engine", 0), true), true);
        // Gearbox is created but never added, so its id 3 still counts as free.
        instance.createECU(owner("Gearbox", 3), false);
        AbstractECUObject brakes = instance.createNewOwnerECU("Brakes");
        // 0 belongs to Engine and 1 to the terminal, so the lowest free id is 2.
        assertEquals(2, brakes.getNodeID());
        instance.addOwnerECU(brakes, false);
        // 3 is given out again even though Gearbox holds it, since only added owners count.
        assertEquals(3, instance.createNewOwnerECU("Lights").getNodeID());

        AbstractProtocolInstance copy = instance.clone();
        assertEquals(instance.getOwnerECUs().size(), copy.getOwnerECUs().size());
        copy.getTerminalECUConfig().setPropertyValueWrapper("Preferred Source Address", 9);
        // The change to the copy leaves the original at 1, so clone gives the copy its own
        // terminal configuration.
        assertEquals(1, instance.getTerminalECUConfig().getNodeID());
    }

    @Test
    public void loadFromStoredConfiguration() {
        DSProtocolInstanceConfiguration stored = new DSProtocolInstanceConfiguration();
        stored.setPortType("CAN");
        stored.setPortNumber(2);
        stored.setProtocolName("J1939");
        stored.setProtocol(new J1939Protocol("J1939", project).save());
        DSTerminalConfiguration terminal = new DSTerminalConfiguration();
        terminal.getPropertyValues().put("Preferred Source Address", 7);
        stored.setTerminalConfiguration(terminal);
        stored.getOwnerList().add(owner("Engine", 3));
        // An owner stored without a name is not kept, so only Engine comes back.
        stored.getOwnerList().add(owner(null, 4));

        J1939ProtocolInstance instance = new J1939ProtocolInstance(project, stored);
        assertTrue(instance.load());
        assertEquals(2, instance.getPortNumber());
        assertEquals("J1939", instance.getProtocol().getProtocolName());
        // The terminal node id follows its stored Preferred Source Address.
        assertEquals(7, instance.getTerminalECUConfig().getNodeID());
        assertEquals(1, instance.getOwnerECUs().size());
        assertEquals("Engine", instance.getOwnerECUs().get(0).getName());
        assertEquals(3, instance.getOwnerECUs().get(0).getNodeID());

        stored.setTerminalConfiguration(null);
        instance = new J1939ProtocolInstance(project, stored);
        assertTrue(instance.load());
        // With no stored terminal configuration, load still succeeds and the node id is 0, the
        // default in the handler template.
        assertEquals(0, instance.getTerminalECUConfig().getNodeID());
    }

    @Test
    public void addressClaimSetsArbitraryAddressBit() {
        J1939TerminalECU terminal = new J1939TerminalECU(project);
        terminal.setPropertyValueWrapper("Terminal Name", new J1939ECUName("8011223344556677"));
        terminal.setPropertyValueWrapper("Address Claim", "Static");
        // Static clears the top bit of the first NAME byte, so 0x80 becomes 0x00; a name given
        // without dashes prints with them.
        assertEquals("00-11-22-33-44-55-66-77", ((J1939ECUName) terminal.getPropertyValueWrapper("Terminal Name")).getECUName());

        terminal.setPropertyValueWrapper("Terminal Name", new J1939ECUName("20-11-22-33-44-55-66-77"));
        terminal.setPropertyValueWrapper("Address Claim", "Dynamic");
        // Dynamic sets that bit, so 0x20 becomes 0xA0.
        assertEquals("A0-11-22-33-44-55-66-77", ((J1939ECUName) terminal.getPropertyValueWrapper("Terminal Name")).getECUName());

        terminal.setPropertyValueWrapper("Address Claim", "Other");
        // Any other value leaves the name unchanged, and clone copies it as it is.
        assertEquals("A0-11-22-33-44-55-66-77", ((J1939ECUName) terminal.clone().getPropertyValueWrapper("Terminal Name")).getECUName());
    }
}

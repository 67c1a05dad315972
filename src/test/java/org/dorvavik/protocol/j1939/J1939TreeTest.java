/*
 * Checks the node tree of a J1939 protocol: a root named after the protocol, one child per owner
 * ECU, and under each ECU the mappings it owns.
 */
package org.dorvavik.protocol.j1939;

import static org.junit.Assert.*;

import org.junit.Test;
import org.openide.nodes.Node;
import org.dorvavik.core.communication.ecu.AbstractECUObject;
import org.dorvavik.core.communication.protocols.AbstractProtocolInstance.PortType;
import org.dorvavik.core.project.projekt.DmProjekt;

public class J1939TreeTest {

    @Test
    public void treeShowsOwnerECUsAndTheirMappings() {
        DmProjekt project = new DmProjekt();
        J1939ProtocolInstance instance = new J1939ProtocolInstance(PortType.CAN, 1, "J1939", project);
        project.getCommManager().addProtocolInstance(instance);
        J1939Protocol protocol = (J1939Protocol) instance.getProtocol();
        AbstractECUObject engine = instance.createNewOwnerECU("Engine");
        instance.addOwnerECU(engine, true);
        protocol.addMappingObject("EngineSpeed", "PGN").setOwnerID(engine.getNodeID());
        protocol.addMappingObject("Unowned", "PGN");

        Node root = protocol.createTreeNode();
        assertEquals("J1939", root.getName());
        // The mapping with no owner makes no node, so only Engine shows.
        assertEquals(1, root.getChildren().getNodes(true).length);

        instance.addOwnerECU(instance.createNewOwnerECU("Brakes"), true);
        // The same root now lists Brakes as well, so its children follow owners added after the
        // tree was built, in the order they were added.
        Node[] ecuNodes = root.getChildren().getNodes(true);
        assertEquals(2, ecuNodes.length);
        assertEquals("Engine", ecuNodes[0].getName());
        assertEquals("Brakes", ecuNodes[1].getName());
        Node[] mappingNodes = ecuNodes[0].getChildren().getNodes(true);
        assertEquals(1, mappingNodes.length);
        assertEquals("EngineSpeed", mappingNodes[0].getName());
        // Brakes owns no mapping, so its node has no children.
        assertEquals(0, ecuNodes[1].getChildren().getNodes(true).length);

        // createNodes answers a null key with null.
        assertNull(new J1939ProtocolChildren(protocol).createNodes(null));
    }
}

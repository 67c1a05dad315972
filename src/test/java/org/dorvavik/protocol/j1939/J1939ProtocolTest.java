/*
 * Checks J1939Protocol's registry of ECUInfo records by id, its DM settings kept per CAN port, its
 * mapping objects, and the save and load round trip. Set and add calls raise the modified flag and
 * save clears it, while a protocol built over a stored DSProtocolJ1939 reads that record in load.
 */
package org.dorvavik.protocol.j1939;

import static org.junit.Assert.*;

import org.junit.Test;
import org.dorvavik.core.communication.protocols.AbstractProtocolInstance.PortType;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.objects.communication.DSJ1939DMSettings;
import org.dorvavik.datastorage.objects.communication.DSMappingObject;
import org.dorvavik.datastorage.objects.communication.DSProtocolJ1939;
import org.dorvavik.protocol.j1939.dmsettings.DMSettings;
import org.dorvavik.protocol.j1939.mappingobject.J1939MappingObject;

public class J1939ProtocolTest {
    private final DmProjekt project = new DmProjekt();

    private static DMSettings settingsForPort(int port) {
        DMSettings settings = new DMSettings(new DSJ1939DMSettings());
        settings.canPort = port;
        return settings;
    }

    @Test
    public void ecuInfoRegistry() {
        J1939Protocol protocol = new J1939Protocol("J1939", project);
        // No broadcast ECU exists until createBroadCastECU is called, and a second call returns
        // the same record.
        assertNull(protocol.getBroadCastECU());
        ECUInfo broadcast = protocol.createBroadCastECU();
        assertSame(broadcast, protocol.createBroadCastECU());
        assertSame(broadcast, protocol.getBroadCastECU());

        ECUInfo engine = new ECUInfo(false);
        engine.setId(3);
        engine.setEcuDescription("Engine");
        assertNotNull(protocol.addECUInfo(engine));
        ECUInfo sameId = new ECUInfo(false);
        sameId.setId(3);
        // addECUInfo returns null for an id already held and for null input, and non-null for a
        // new id.
        assertNull(protocol.addECUInfo(sameId));
        assertNull(protocol.addECUInfo(null));
        // Lookup goes by description, and no match gives null.
        assertSame(engine, protocol.getECUDetailsByDesc("Engine"));
        assertNull(protocol.getECUDetailsByDesc("Brakes"));
    }

    @Test
    public void dmSettingsSaveLoadAndModified() {
        J1939Protocol protocol = new J1939Protocol("J1939", project);
        assertNull(protocol.getDmSettings(2));
        protocol.setDmSettings(settingsForPort(2));
        assertTrue(protocol.checkIsModified());
        DSProtocolJ1939 stored = protocol.save();
        // save clears the flag that setDmSettings raised.
        assertFalse(protocol.checkIsModified());

        DMSettings copy = protocol.getDmSettings(2);
        copy.canPort = 5;
        // getDmSettings hands out a copy, so changing it leaves the kept port at 2.
        assertEquals(2, protocol.getDmSettings(2).canPort);

        J1939Protocol loaded = new J1939Protocol(project, stored);
        assertTrue(loaded.load());
        assertEquals(2, loaded.getDmSettings(2).canPort);
        assertFalse(loaded.checkIsModified());
        // An empty stored protocol makes load return false.
        assertFalse(new J1939Protocol(project, new DSProtocolJ1939()).load());
    }

    @Test
    public void replacedInstanceDropsItsPortSettings() {
        J1939ProtocolInstance first = new J1939ProtocolInstance(PortType.CAN, 1, "J1939", project);
        J1939Protocol protocol = (J1939Protocol) first.getProtocol();
        protocol.setDmSettings(settingsForPort(1));
        project.getCommManager().addProtocolInstance(first);
        assertNotNull(protocol.getDmSettings(1));

        project.getCommManager().addProtocolInstance(new J1939ProtocolInstance(PortType.CAN, 1, "J1939", project));
        // A second instance on the same CAN port makes the first protocol drop its settings for
        // that port.
        assertNull(protocol.getDmSettings(1));
    }

    @Test
    public void mappingObjectsSaveAndLoad() {
        J1939Protocol protocol = new J1939Protocol("J1939", project);
        protocol.addMappingObject("EngineSpeed", "PGN").setOwnerID(4);
        protocol.addMappingObject("Torque", "PGN").setOwnerID(4);
        assertTrue(protocol.checkIsModified());
        DSProtocolJ1939 stored = protocol.save();
        assertFalse(protocol.checkIsModified());
        // load skips this blank stored mapping, so two objects come back, not three.
        stored.getMappingObjects().add(new DSMappingObject());

        J1939Protocol loaded = new J1939Protocol(project, stored);
        assertTrue(loaded.load());
        assertEquals(2, loaded.getMappingList().size());
        assertTrue(loaded.getMappingList().get(1) instanceof J1939MappingObject);
        assertEquals("Torque", loaded.getMappingList().get(1).getName());
        // Both saved mappings count for owner 4.
        assertEquals(2, loaded.getSavedMappingsCount(4));
        // Asked with true, the maximum is one eighth of the false result: 14280 / 8 = 1785.
        assertEquals(14280, protocol.getMaxMappingLength(false));
        assertEquals(1785, protocol.getMaxMappingLength(true));
    }
}

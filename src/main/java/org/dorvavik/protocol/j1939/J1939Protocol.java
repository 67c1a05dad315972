/*
 * Represents the J1939 protocol of a project. It keeps ECU info records keyed by ECU id in
 * insertion order and DM settings keyed by port number, and it can create or find the single
 * broadcast ECU. It adds DM settings and J1939 mapping objects to the base load and save, and adds
 * DM settings to the modification check.
 */
package org.dorvavik.protocol.j1939;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.openide.nodes.Node;
import org.dorvavik.core.communication.handler.api.IProtocolHandler;
import org.dorvavik.core.communication.protocols.AbstractProtocolInstance;
import org.dorvavik.core.communication.protocols.Protocol;
import org.dorvavik.core.communication.protocols.ProtocolNode;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.objects.DSAbstractCommunicationObject;
import org.dorvavik.datastorage.objects.communication.DSAbstractProtocol;
import org.dorvavik.datastorage.objects.communication.DSJ1939DMSettings;
import org.dorvavik.datastorage.objects.communication.DSMappingObject;
import org.dorvavik.datastorage.objects.communication.DSProtocolJ1939;
import org.dorvavik.protocol.j1939.dmsettings.DMSettings;
import org.dorvavik.protocol.j1939.mappingobject.J1939MappingObject;

public final class J1939Protocol extends Protocol {
    /**
     * Id of the broadcast ecu
     */
    public int broadcastECUID = -1;

    /**
     * DM(Diagnostic Message) settings per port
     */
    private HashMap<Integer, DMSettings> dmSettings;

    /**
     * DMECUInfo in the protocol by ECU id
     */
    private LinkedHashMap<Integer, ECUInfo> dmECUInfo;

    /**
     * Builds a new protocol with a fresh DSProtocolJ1939. Both maps must exist before save() runs,
     * because save iterates the DM settings.
     */
    public J1939Protocol(String protocolName, DmProjekt parentProjekt) {
        super(protocolName, parentProjekt);

        dmSettings = new HashMap<>();
        dmECUInfo = new LinkedHashMap<>();

        dsProtocol = new DSProtocolJ1939();

        setLoading(false);
        save();
    }

    /**
     * Wraps an already stored protocol; its DM settings and mappings are filled later by load.
     */
    public J1939Protocol(DmProjekt project, DSAbstractProtocol dsProtocol) {
        super(project, "J1939", dsProtocol);

        dmECUInfo = new LinkedHashMap<>();
        dmSettings = new HashMap<>();

        setLoading(false);
    }

    public LinkedHashMap<Integer, ECUInfo> getECUInfo() {
        return dmECUInfo;
    }

    public Node createTreeNode() {
        setTreeNode(new ProtocolNode(this, new J1939ProtocolChildren(this)));
        return getTreeNode();
    }

    public int getMaxMappingLength(boolean inByte) {
        // Gives 14280 in bits, or 14280 / 8 = 1785 in bytes.
        int length = 1428 * 10;

        if (inByte) length /= 8;

        return length;
    }

    @Override
    public void updateProtocol() {
        super.updateProtocol();

        if (getCommManager() != null) {
            // Drops DM settings for every port whose protocol instance is no longer in use, so
            // save does not keep them.
            for (AbstractProtocolInstance protoInstance : getCommManager().getAllUnusedProtocolInstances(getProtocolName()))
                dmSettings.remove(protoInstance.getPortNumber());
        }
    }


    @Override
    public J1939MappingObject addMappingObject(String name, String type) {
        J1939MappingObject mappingObject = new J1939MappingObject(project, name, type, this);
        mappingList.add(mappingObject);

        return mappingObject;
    }


    /**
     * Utility function to get the broadcasting ECU from the list of ECUs
     *
     * @return ECUInfo object having isBroadCasting flag set as true
     */
    public ECUInfo getBroadCastECU() {
        if (dmECUInfo != null) {
            if (dmECUInfo.size() < 1)
                return null;

            // Returns the first flagged ECU in insertion order, and records its id in
            // broadcastECUID as a side effect.
            for (ECUInfo ecuInfo : dmECUInfo.values()) {
                if (ecuInfo != null && ecuInfo.isBroadcastECU()) {
                    broadcastECUID = ecuInfo.getId();
                    return ecuInfo;
                }
            }
        }
        return null;
    }

    public ECUInfo createBroadCastECU() {
        // Creates and registers a broadcast ECU only when none is found. Otherwise it scans again
        // and returns the existing one.
        if (getBroadCastECU() == null) {
            ECUInfo broadcastECUInfo = new ECUInfo(true);

            addECUInfo(broadcastECUInfo);
            broadcastECUID = broadcastECUInfo.getId();

            return broadcastECUInfo;
        }
        return getBroadCastECU();
    }

    public LinkedHashMap<Integer, ECUInfo> addECUInfo(ECUInfo dmECUInfoToAdd) {
        // Returns null for null input or an id already present; otherwise it returns the live map
        // itself.
        if (dmECUInfoToAdd == null || dmECUInfo.containsKey(dmECUInfoToAdd.getId()))
            return null;

        dmECUInfo.put(dmECUInfoToAdd.getId(), dmECUInfoToAdd);
        return dmECUInfo;
    }

    public ECUInfo getECUDetailsByDesc(String ecuDesc) {
        // Returns the first ECU in insertion order whose description matches, or null when none
        // does.
        for (ECUInfo ecuInfo : getECUInfo().values()) {
            if (ecuInfo.getEcuDescription().equals(ecuDesc))
                return ecuInfo;
        }
        return null;
    }

    /**
     * Get a copy of the DMSettings for that particular port
     *
     * @param port the port for which to get
     */
    public DMSettings getDmSettings(int port) {
        DMSettings settings = null;
        // A port with no settings yields null; otherwise a new DMSettings is built from the stored
        // one.
        if (dmSettings.containsKey(port))
            settings = new DMSettings(dmSettings.get(port));

        return settings;
    }

    /**
     * Store the dm settings under the CAN port of the settings
     *
     * @param dmSetting A DMSettings which was modified and stored after edit
     */
    public void setDmSettings(DMSettings dmSetting) {
        // Keyed by the settings' own canPort, so an existing entry for that port is replaced.
        dmSettings.put(dmSetting.canPort, dmSetting);
    }

    public boolean load() {
        return load(false);
    }

    @Override
    public boolean load(boolean loadForImport) {
        boolean loadOK = super.load(loadForImport);

        if (loadOK) {
            // Runs only after the base load succeeded, then rebuilds the DM settings and mappings
            // from the stored data.
            DSProtocolJ1939 dsJ1939 = (DSProtocolJ1939) dsProtocol;

            if (dsJ1939.getDmSettings() != null) {
                for (DSJ1939DMSettings dsSetting : dsJ1939.getDmSettings()) {
                    DMSettings setting = new DMSettings(dsSetting);
                    // Settings that fail to load are skipped, and the rest are keyed by the stored
                    // port.
                    if (setting.load())
                        dmSettings.put(dsSetting.getPort(), setting);
                }
            }

            for (DSMappingObject dsMappingObject : dsProtocol.getMappingObjects()) {
                J1939MappingObject mappingObject = new J1939MappingObject(project, this, dsMappingObject);

                // Only loaded mappings are added and counted per owner; failures are printed and
                // skipped.
                if (mappingObject.load()) {
                    mappingList.add(mappingObject);
                    addSavedMappingsCount(mappingObject.getOwnerID());
                } else
                    System.out.println("CANFreestyleProtocol::load() ERROR => Could not load CANFreestyleMapping: " + dsMappingObject.getName());
            }
            loadOK = true;
        }
        return loadOK;
    }

    @Override
    public DSProtocolJ1939 save() {
        DSProtocolJ1939 dsJ1939 = (DSProtocolJ1939) super.save();
        ArrayList<DSJ1939DMSettings> settings = new ArrayList<>();
        // Rebuilds the stored DM settings list from the current map on every save.
        for (DMSettings setting : dmSettings.values()) {
            settings.add(setting.save());
        }
        dsJ1939.setDmSettings(settings);
        return dsJ1939;
    }

    @Override
    public boolean checkIsModified() {
        // Any modified DM settings report a change before the base check runs.
        for (DMSettings setting : dmSettings.values()) {
            if (setting.checkIsModified()) return true;
        }
        return super.checkIsModified();
    }

    protected DSAbstractCommunicationObject createDSObject() {
        return null;
    }

    public IProtocolHandler.ProtocolType getProtocolType() {
        return IProtocolHandler.ProtocolType.PROTOCOL_J1939;
    }

    public DSAbstractProtocol createDSProtocol() {
        return new DSProtocolJ1939();
    }
}

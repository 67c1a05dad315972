/*
 * A mapping object of a protocol: a name, a type and the node id of the ECU that owns it, loaded
 * from and saved to a DSMappingObject.
 */
package org.dorvavik.core.communication.mappingobject;

import org.dorvavik.core.communication.protocols.Protocol;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.objects.communication.DSMappingObject;

public abstract class AbstractMappingObject {
    protected DmProjekt project;
    protected Protocol protocol;
    protected DSMappingObject dsMappingObject;
    private String name;
    private String type;
    private int ownerID = -1;

    /**
     * Creates a new mapping object that no ECU owns yet.
     */
    public AbstractMappingObject(DmProjekt project, String name, String type, Protocol protocol) {
        this.project = project;
        this.name = name;
        this.type = type;
        this.protocol = protocol;
    }

    /**
     * Wraps a stored mapping object; its values are read by load.
     */
    public AbstractMappingObject(DmProjekt project, Protocol protocol, DSMappingObject dsMappingObject) {
        this.project = project;
        this.protocol = protocol;
        this.dsMappingObject = dsMappingObject;
    }

    /**
     * Reads name, type and owner id from the stored object.
     *
     * @return false when there is no stored object or it has no name
     */
    public boolean load() {
        if (dsMappingObject == null || dsMappingObject.getName() == null)
            return false;

        name = dsMappingObject.getName();
        type = dsMappingObject.getType();
        ownerID = dsMappingObject.getOwnerID();
        return true;
    }

    /**
     * Writes name, type and owner id into the stored object, creating it when there is none.
     *
     * @return the stored object
     */
    public DSMappingObject save() {
        if (dsMappingObject == null)
            dsMappingObject = new DSMappingObject();

        dsMappingObject.setName(name);
        dsMappingObject.setType(type);
        dsMappingObject.setOwnerID(ownerID);
        return dsMappingObject;
    }

    /**
     * @return the mapping's name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the mapping's type
     */
    public String getType() {
        return type;
    }

    /**
     * @return the node id of the owning ECU, -1 when none owns it
     */
    public int getOwnerID() {
        return ownerID;
    }

    /**
     * @param ownerID the node id of the owning ECU
     */
    public void setOwnerID(int ownerID) {
        this.ownerID = ownerID;
    }
}

/*
 * Stored form of a mapping object: its name, type and the node id of the ECU that owns it.
 */
package org.dorvavik.datastorage.objects.communication;

import org.dorvavik.datastorage.objects.DSAbstractCommunicationObject;

public class DSMappingObject extends DSAbstractCommunicationObject {
    private String type;
    private int ownerID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(int ownerID) {
        this.ownerID = ownerID;
    }
}

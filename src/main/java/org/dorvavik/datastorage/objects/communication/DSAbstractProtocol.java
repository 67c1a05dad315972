/*
 * Stored form of a protocol: its name and its mapping objects.
 */
package org.dorvavik.datastorage.objects.communication;

import java.util.ArrayList;

import org.dorvavik.datastorage.objects.DSAbstractCommunicationObject;

public class DSAbstractProtocol extends DSAbstractCommunicationObject {
    private ArrayList<DSMappingObject> mappingObjects = new ArrayList<>();

    public ArrayList<DSMappingObject> getMappingObjects() {
        return mappingObjects;
    }

    public void setMappingObjects(ArrayList<DSMappingObject> mappingObjects) {
        this.mappingObjects = mappingObjects;
    }
}

/*
 * Stored form of an owner ECU: its name and node id.
 */
package org.dorvavik.datastorage.properties.project;

public class DSOwner {
    private String name;
    private int nodeID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNodeID() {
        return nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }
}

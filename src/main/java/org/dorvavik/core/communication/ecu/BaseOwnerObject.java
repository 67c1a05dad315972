/*
 * An owner of mapping objects: a named object with a node id; the mappings whose owner id is
 * that node id belong to it.
 */
package org.dorvavik.core.communication.ecu;

import org.dorvavik.core.communication.protocols.Protocol;
import org.dorvavik.core.project.projekt.DmProjekt;

public abstract class BaseOwnerObject {
    protected DmProjekt project;
    protected String name;
    protected int nodeID;

    /**
     * @param project the project the owner belongs to
     * @param name the owner's name
     * @param nodeID the owner's node id
     */
    public BaseOwnerObject(DmProjekt project, String name, int nodeID) {
        this.project = project;
        this.name = name;
        this.nodeID = nodeID;
    }

    /**
     * @return the protocol whose mapping objects this owner may own
     */
    public abstract Protocol getProtocol();

    /**
     * @return the owner's name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the owner's node id
     */
    public int getNodeID() {
        return nodeID;
    }
}

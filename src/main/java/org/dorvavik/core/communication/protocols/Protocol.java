/*
 * A protocol of the project: its name, its mapping objects and the stored form they are saved to
 * and loaded from. It counts the loaded mappings per owner and keeps the tree node that shows it.
 */
package org.dorvavik.core.communication.protocols;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.openide.nodes.Node;
import org.dorvavik.core.communication.CommManager;
import org.dorvavik.core.communication.mappingobject.AbstractMappingObject;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.objects.communication.DSAbstractProtocol;
import org.dorvavik.datastorage.objects.communication.DSMappingObject;

public abstract class Protocol {
    protected DSAbstractProtocol dsProtocol;
    protected DmProjekt project;
    protected ArrayList<AbstractMappingObject> mappingList = new ArrayList<>();
    protected boolean loading = true;
    private String protocolName;
    private Node treeNode;
    private final HashMap<Integer, Integer> savedMappingsCount = new HashMap<>();

    /**
     * Creates a new protocol; the subclass sets its stored form.
     */
    public Protocol(String protocolName, DmProjekt project) {
        this.protocolName = protocolName;
        this.project = project;
    }

    /**
     * Wraps a stored protocol; its values are read by load.
     */
    public Protocol(DmProjekt project, String protocolName, DSAbstractProtocol dsProtocol) {
        this(protocolName, project);
        this.dsProtocol = dsProtocol;
    }

    /**
     * Creates a mapping object of this protocol.
     *
     * @param name the mapping's name
     * @param type the mapping's type
     * @return the new mapping object
     */
    public abstract AbstractMappingObject addMappingObject(String name, String type);

    /**
     * @return the protocol's mapping objects
     */
    public ArrayList<AbstractMappingObject> getMappingList() {
        return mappingList;
    }

    /**
     * @param loading true while the protocol is being built or loaded
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * @return the protocol's name
     */
    public String getProtocolName() {
        return protocolName;
    }

    /**
     * @return the project's communication manager, null without a project
     */
    public CommManager getCommManager() {
        return project != null ? project.getCommManager() : null;
    }

    /**
     * @return the tree node that shows this protocol, null until one is made
     */
    public Node getTreeNode() {
        return treeNode;
    }

    /**
     * @param treeNode the tree node that shows this protocol
     */
    public void setTreeNode(Node treeNode) {
        this.treeNode = treeNode;
    }

    /**
     * Counts one more loaded mapping of an owner.
     *
     * @param ownerID the node id of the owner
     */
    public void addSavedMappingsCount(int ownerID) {
        savedMappingsCount.merge(ownerID, 1, Integer::sum);
    }

    /**
     * @param ownerID the node id of the owner
     * @return how many loaded mappings that owner has
     */
    public int getSavedMappingsCount(int ownerID) {
        return savedMappingsCount.getOrDefault(ownerID, 0);
    }

    /**
     * Refreshes the children of the tree node, when there is one.
     */
    public void updateProtocol() {
        if (treeNode != null && treeNode.getChildren() instanceof ProtocolChildren)
            ((ProtocolChildren<?>) treeNode.getChildren()).refreshKeys();
    }

    /**
     * Reads the protocol's name from its stored form.
     *
     * @param loadForImport true when the stored form comes from an import
     * @return false when there is no stored form or it has no name
     */
    public boolean load(boolean loadForImport) {
        if (dsProtocol == null || dsProtocol.getName() == null)
            return false;

        protocolName = dsProtocol.getName();
        return true;
    }

    /**
     * Writes the name and every mapping object into the stored form.
     *
     * @return the stored form
     */
    public DSAbstractProtocol save() {
        ArrayList<DSMappingObject> dsMappingObjects = new ArrayList<>();
        for (AbstractMappingObject mappingObject : mappingList)
            dsMappingObjects.add(mappingObject.save());

        dsProtocol.setName(protocolName);
        dsProtocol.setMappingObjects(dsMappingObjects);
        return dsProtocol;
    }

    /**
     * @return true when the name or the mapping objects differ from the stored form
     */
    public boolean checkIsModified() {
        ArrayList<DSMappingObject> stored = dsProtocol.getMappingObjects();
        if (!Objects.equals(protocolName, dsProtocol.getName()) || stored.size() != mappingList.size())
            return true;

        for (int i = 0; i < stored.size(); i++) {
            AbstractMappingObject mappingObject = mappingList.get(i);
            if (!Objects.equals(mappingObject.getName(), stored.get(i).getName())
                    || !Objects.equals(mappingObject.getType(), stored.get(i).getType())
                    || mappingObject.getOwnerID() != stored.get(i).getOwnerID())
                return true;
        }
        return false;
    }
}

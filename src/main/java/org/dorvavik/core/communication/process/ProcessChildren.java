/*
 * The children of an owner's tree node: one leaf per mapping object of the owner's protocol whose
 * owner id is the owner's node id, keyed and named by the mapping's name.
 */
package org.dorvavik.core.communication.process;

import java.util.ArrayList;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.dorvavik.core.communication.ecu.BaseOwnerObject;
import org.dorvavik.core.communication.mappingobject.AbstractMappingObject;

public class ProcessChildren<T> extends Children.Keys<T> {
    protected BaseOwnerObject process;

    /**
     * @param process the owner whose mapping objects are shown
     */
    public ProcessChildren(BaseOwnerObject process) {
        this.process = process;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void addNotify() {
        ArrayList<T> keys = new ArrayList<>();
        for (AbstractMappingObject mappingObject : process.getProtocol().getMappingList()) {
            if (mappingObject.getOwnerID() == process.getNodeID())
                keys.add((T) mappingObject.getName());
        }
        setKeys(keys);
    }

    @Override
    protected Node[] createNodes(T key) {
        AbstractNode node = new AbstractNode(Children.LEAF);
        node.setName(String.valueOf(key));
        return new Node[]{node};
    }
}

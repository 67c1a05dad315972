/*
 * Keeps the project's protocol instances. Adding an instance puts it in use on its port; the
 * instance that was in use on that port before becomes unused, and its protocol is updated.
 */
package org.dorvavik.core.communication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import org.dorvavik.core.communication.protocols.AbstractProtocolInstance;

public class CommManager {
    private final ArrayList<AbstractProtocolInstance> protocolInstances = new ArrayList<>();
    private final LinkedHashMap<Integer, AbstractProtocolInstance> usedProtocolInstances = new LinkedHashMap<>();

    /**
     * Adds an instance and puts it in use on its port, replacing the one in use there before.
     *
     * @param protocolInstance the instance to add
     */
    public void addProtocolInstance(AbstractProtocolInstance protocolInstance) {
        protocolInstances.add(protocolInstance);
        AbstractProtocolInstance replaced = usedProtocolInstances.put(protocolInstance.getPortNumber(), protocolInstance);
        if (replaced != null)
            replaced.getProtocol().updateProtocol();
    }

    /**
     * @return the instances in use, one per port
     */
    public Collection<AbstractProtocolInstance> getUsedProtocolInstances() {
        return usedProtocolInstances.values();
    }

    /**
     * @param protocolName the protocol name to match
     * @return the instances of that protocol that are not in use
     */
    public ArrayList<AbstractProtocolInstance> getAllUnusedProtocolInstances(String protocolName) {
        ArrayList<AbstractProtocolInstance> unused = new ArrayList<>();
        for (AbstractProtocolInstance protocolInstance : protocolInstances) {
            if (protocolInstance.getProtocolName().equals(protocolName) && !usedProtocolInstances.containsValue(protocolInstance))
                unused.add(protocolInstance);
        }
        return unused;
    }
}

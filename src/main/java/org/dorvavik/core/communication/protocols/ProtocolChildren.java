/*
 * The children of a protocol's tree node: one key per owner ECU of the protocol's instances in use.
 */
package org.dorvavik.core.communication.protocols;

import java.util.ArrayList;

import org.openide.nodes.Children;
import org.dorvavik.core.communication.ecu.AbstractECUObject;

public abstract class ProtocolChildren<T> extends Children.Keys<T> {
    protected Protocol protocol;

    /**
     * @param protocol the protocol whose owner ECUs are shown
     */
    public ProtocolChildren(Protocol protocol) {
        this.protocol = protocol;
    }

    @Override
    protected void addNotify() {
        refreshKeys();
    }

    /**
     * Sets the keys anew from the owner ECUs of the protocol's instances in use.
     */
    @SuppressWarnings("unchecked")
    public void refreshKeys() {
        ArrayList<T> keys = new ArrayList<>();
        for (AbstractProtocolInstance protocolInstance : protocol.getCommManager().getUsedProtocolInstances()) {
            if (protocolInstance.getProtocol() == protocol) {
                for (AbstractECUObject ownerECU : protocolInstance.getOwnerECUs())
                    keys.add((T) ownerECU);
            }
        }
        setKeys(keys);
    }
}

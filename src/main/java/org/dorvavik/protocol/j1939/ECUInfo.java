/*
 * The J1939 ECU record that the protocol keeps by id: the NAME and mask of J1939ECU, a description
 * to find it by and whether it is the broadcast ECU.
 */
package org.dorvavik.protocol.j1939;

public class ECUInfo extends J1939ECU {
    private final boolean isBroadcastECU;
    private String ecuDescription = "";

    /**
     * @param isBroadcastECU true for the protocol's broadcast ECU
     */
    public ECUInfo(boolean isBroadcastECU) {
        this.isBroadcastECU = isBroadcastECU;
    }

    /**
     * @return the ECU's id, -1 until setId assigns one
     */
    public int getId() {
        return id;
    }

    /**
     * @return true for the broadcast ECU
     */
    public boolean isBroadcastECU() {
        return isBroadcastECU;
    }

    /**
     * @return the description, empty when none was set
     */
    public String getEcuDescription() {
        return ecuDescription;
    }

    /**
     * @param ecuDescription the description; null is kept as empty
     */
    public void setEcuDescription(String ecuDescription) {
        this.ecuDescription = ecuDescription != null ? ecuDescription : "";
    }
}

/*
 * Holds the J1939 terminal ECU settings built from the handler's terminal template. When the
 * "Address Claim" property changes, it rewrites bit 7 of the first byte of the "Terminal Name"
 * property: "Static" clears the bit and "Dynamic" sets it. getNodeID reads the preferred source
 * address.
 */
package org.dorvavik.protocol.j1939;

import java.beans.PropertyChangeEvent;

import org.dorvavik.core.communication.ecu.AbstractECUTerminalObject;
import org.dorvavik.core.communication.ecu.J1939ECUName;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.core.project.types.DDOBitMaskType;
import org.dorvavik.datastorage.properties.project.DSTerminalConfiguration;
import org.dorvavik.protocol.j1939.handler.impl.J1939HandlerImpl;
import org.dorvavik.utilities.CommonUtils;

public class J1939TerminalECU extends AbstractECUTerminalObject {

    public J1939TerminalECU(DmProjekt project, DSTerminalConfiguration terminalConfig) {
        super(project, J1939HandlerImpl.getDefault().getTerminaltemplate(), terminalConfig);
        setLoading(false);
    }

    public J1939TerminalECU(DmProjekt project) {
        super(project, J1939HandlerImpl.getDefault().getTerminaltemplate(), null);
        setLoading(false);
    }

    public J1939TerminalECU(J1939TerminalECU other) {
        super(other);
        setLoading(false);
    }

    @Override
    public J1939TerminalECU clone() {
        return new J1939TerminalECU(this);
    }

    public int getNodeID() {
        // The property value is cast straight to int, so it must hold an Integer.
        return (int) getPropertyValueWrapper("Preferred Source Address");
    }

    /**
     * java bean feature based re-action to events generated due to Java Bean property value
     * change.
     *
     * @param evt holds the data of the property value change event.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        super.propertyChange(evt);
        // React to change of the address claim type
        switch (evt.getPropertyName()) {
            case "Address Claim":
                String addressClaim = (String) getPropertyValueWrapper("Address Claim");
                // Works on a new J1939ECUName built from the current one, then stores it back
                // under "Terminal Name".
                J1939ECUName terminalName = new J1939ECUName((J1939ECUName)getPropertyValueWrapper("Terminal Name")) ;
                if(terminalName != null) {
                    String ecuName = J1939ECUName.convertDataFormat(terminalName.getECUName());
                    // The bytes are split on "-" and joined back with "-", so the name keeps its
                    // dash-separated form.
                    String[] arrECUNameBytes = updateArbitraryAddressCapable(ecuName, addressClaim);
                    ecuName = "";
                    for (int idx=0; idx < arrECUNameBytes.length - 1; idx++)
                    {
                        ecuName += arrECUNameBytes[idx] + "-";
                    }
                    ecuName += arrECUNameBytes[arrECUNameBytes.length-1];
                    terminalName.setStrEcuName(ecuName);
                    setPropertyValueWrapper("Terminal Name", terminalName);
                }
                break;
        }
    }

    /**
     * Method for Update ArbitraryAddress Capable Based on the Address Claim Type.
     */
    public String[] updateArbitraryAddressCapable(String ecuNameBytes, String addressClaim)
    {
        String[] arrECUNameBytes = null;

        // A null name leaves the array null, so the parse below throws; callers must pass a name.
        if (null != ecuNameBytes) {
            arrECUNameBytes = ecuNameBytes.split("-"); //splitting the ECU name
        }

        // bit 7 of the first name byte holds the arbitrary address capable flag
        DDOBitMaskType bitManipulation = new DDOBitMaskType();
        bitManipulation.setBitMask(Integer.parseInt(arrECUNameBytes[0], 16));

        // Any other claim value leaves the bit as it was, but the byte is still rewritten through
        // convertByteToHexString. Example: a first byte of 80 with "Static" gives 0x00, and 20
        // with "Dynamic" gives 0xA0.
        switch (addressClaim)
        {
            case "Static":
                bitManipulation.clearBit(7); //clear the 7th bit by the provided index
                break;
            case "Dynamic":
                bitManipulation.setBit(7); //setting the 7th bit by the provided index
                break;
        }
        arrECUNameBytes[0] = CommonUtils.convertByteToHexString((int) bitManipulation.getBitMask());
        return arrECUNameBytes;
    }
}

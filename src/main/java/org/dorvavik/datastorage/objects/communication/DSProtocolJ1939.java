/*
 * Stored form of the J1939 protocol: the base protocol data plus the DM settings of each port.
 */
package org.dorvavik.datastorage.objects.communication;

import java.util.ArrayList;

public class DSProtocolJ1939 extends DSAbstractProtocol {
    private ArrayList<DSJ1939DMSettings> dmSettings = new ArrayList<>();

    public ArrayList<DSJ1939DMSettings> getDmSettings() {
        return dmSettings;
    }

    public void setDmSettings(ArrayList<DSJ1939DMSettings> dmSettings) {
        this.dmSettings = dmSettings;
    }
}

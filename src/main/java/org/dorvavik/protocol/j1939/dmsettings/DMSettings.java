/*
 * The J1939 DM (diagnostic message) settings of one CAN port, loaded from and saved to a
 * DSJ1939DMSettings.
 */
package org.dorvavik.protocol.j1939.dmsettings;

import org.dorvavik.datastorage.objects.communication.DSJ1939DMSettings;

public class DMSettings {
    /**
     * The CAN port the settings are for
     */
    public int canPort;

    private DSJ1939DMSettings dsSettings;

    /**
     * @param other the settings to copy
     */
    public DMSettings(DMSettings other) {
        canPort = other.canPort;
        dsSettings = other.dsSettings;
    }

    /**
     * @param dsSettings the stored settings, read by load
     */
    public DMSettings(DSJ1939DMSettings dsSettings) {
        this.dsSettings = dsSettings;
    }

    /**
     * Takes the port from the stored settings.
     *
     * @return false when there are no stored settings
     */
    public boolean load() {
        if (dsSettings == null)
            return false;

        canPort = dsSettings.getPort();
        return true;
    }

    /**
     * Writes the port into the stored settings, creating them when there are none.
     *
     * @return the stored settings
     */
    public DSJ1939DMSettings save() {
        if (dsSettings == null)
            dsSettings = new DSJ1939DMSettings();

        dsSettings.setPort(canPort);
        return dsSettings;
    }

    /**
     * @return true when the port differs from what was last loaded or saved
     */
    public boolean checkIsModified() {
        return dsSettings == null || canPort != dsSettings.getPort();
    }
}

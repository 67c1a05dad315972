/*
 * Stored form of the J1939 DM settings of one port.
 */
package org.dorvavik.datastorage.objects.communication;

public class DSJ1939DMSettings {
    private int port;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}

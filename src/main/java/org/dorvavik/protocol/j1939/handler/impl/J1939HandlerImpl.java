/*
 * The J1939 protocol handler: one instance, which gives the J1939 terminal ECU its template of
 * properties with their default values.
 */
package org.dorvavik.protocol.j1939.handler.impl;

import java.util.LinkedHashMap;

import org.dorvavik.core.communication.ecu.J1939ECUName;
import org.dorvavik.core.communication.handler.api.IProtocolHandler;

public class J1939HandlerImpl implements IProtocolHandler {
    private static final J1939HandlerImpl DEFAULT = new J1939HandlerImpl();

    /**
     * @return the one J1939 handler
     */
    public static J1939HandlerImpl getDefault() {
        return DEFAULT;
    }

    /**
     * @return a new template of the terminal ECU's properties with their defaults
     */
    public LinkedHashMap<String, Object> getTerminaltemplate() {
        LinkedHashMap<String, Object> template = new LinkedHashMap<>();
        template.put("Preferred Source Address", 0);
        template.put("Address Claim", "Static");
        template.put("Terminal Name", new J1939ECUName("00-00-00-00-00-00-00-00"));
        return template;
    }
}

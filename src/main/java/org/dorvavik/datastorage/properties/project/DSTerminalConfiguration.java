/*
 * Stored form of a terminal ECU configuration: its property values by property name.
 */
package org.dorvavik.datastorage.properties.project;

import java.util.LinkedHashMap;

public class DSTerminalConfiguration {
    private LinkedHashMap<String, Object> propertyValues = new LinkedHashMap<>();

    public LinkedHashMap<String, Object> getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(LinkedHashMap<String, Object> propertyValues) {
        this.propertyValues = propertyValues;
    }
}

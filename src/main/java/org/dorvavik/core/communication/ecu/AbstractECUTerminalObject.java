/*
 * The terminal ECU of a protocol instance: property values by name, copied from the protocol
 * handler's template and overridden by a stored configuration. A change made through
 * setPropertyValueWrapper is reported to propertyChange unless the terminal is loading.
 */
package org.dorvavik.core.communication.ecu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.properties.project.DSTerminalConfiguration;

public abstract class AbstractECUTerminalObject implements PropertyChangeListener {
    protected DmProjekt project;
    protected DSTerminalConfiguration terminalConfig;
    protected LinkedHashMap<String, Object> properties;
    protected boolean loading = true;

    /**
     * @param project the project the terminal belongs to
     * @param template the property values by name to start from
     * @param terminalConfig the stored configuration, or null
     */
    public AbstractECUTerminalObject(DmProjekt project, Map<String, Object> template, DSTerminalConfiguration terminalConfig) {
        this.project = project;
        this.properties = new LinkedHashMap<>(template);
        this.terminalConfig = terminalConfig;
    }

    /**
     * @param other the terminal to copy
     */
    public AbstractECUTerminalObject(AbstractECUTerminalObject other) {
        this(other.project, other.properties, other.terminalConfig);
    }

    /**
     * @return the node id the terminal uses on its port
     */
    public abstract int getNodeID();

    /**
     * @return a copy of this terminal
     */
    @Override
    public abstract AbstractECUTerminalObject clone();

    /**
     * @param loading true while the terminal is being built or loaded
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * @param name the property name
     * @return the property's value, null when there is no such property
     */
    public Object getPropertyValueWrapper(String name) {
        return properties.get(name);
    }

    /**
     * Sets a property's value and, unless loading, reports the change to propertyChange.
     *
     * @param name the property name
     * @param value the new value
     */
    public void setPropertyValueWrapper(String name, Object value) {
        Object oldValue = properties.put(name, value);
        if (!loading)
            propertyChange(new PropertyChangeEvent(this, name, oldValue, value));
    }

    /**
     * Takes the stored property values over the template's.
     *
     * @return false when there is no stored configuration
     */
    public boolean load() {
        if (terminalConfig == null)
            return false;

        properties.putAll(terminalConfig.getPropertyValues());
        return true;
    }

    /**
     * The base terminal has nothing to react to; subclasses react to their own properties.
     *
     * @param evt the property change
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }
}

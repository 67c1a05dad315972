/*
 * A mapping object of the J1939 protocol.
 */
package org.dorvavik.protocol.j1939.mappingobject;

import org.dorvavik.core.communication.mappingobject.AbstractMappingObject;
import org.dorvavik.core.project.projekt.DmProjekt;
import org.dorvavik.datastorage.objects.communication.DSMappingObject;
import org.dorvavik.protocol.j1939.J1939Protocol;

public class J1939MappingObject extends AbstractMappingObject {

    /**
     * Creates a new J1939 mapping object.
     */
    public J1939MappingObject(DmProjekt project, String name, String type, J1939Protocol protocol) {
        super(project, name, type, protocol);
    }

    /**
     * Wraps a stored J1939 mapping object; its values are read by load.
     */
    public J1939MappingObject(DmProjekt project, J1939Protocol protocol, DSMappingObject dsMappingObject) {
        super(project, protocol, dsMappingObject);
    }
}

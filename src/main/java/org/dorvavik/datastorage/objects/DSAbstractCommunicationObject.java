/*
 * Stored form of a named communication object; the base of the stored protocol and mapping beans.
 */
package org.dorvavik.datastorage.objects;

public class DSAbstractCommunicationObject {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

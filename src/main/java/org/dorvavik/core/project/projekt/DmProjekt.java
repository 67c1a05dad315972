/*
 * The project that the protocol modules work in; it owns the communication manager.
 */
package org.dorvavik.core.project.projekt;

import org.dorvavik.core.communication.CommManager;

public class DmProjekt {
    private final CommManager commManager = new CommManager();

    /**
     * @return the project's communication manager
     */
    public CommManager getCommManager() {
        return commManager;
    }
}

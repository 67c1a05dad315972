/*
 * Handler of one protocol kind inside the program.
 */
package org.dorvavik.core.communication.handler.api;

public interface IProtocolHandler {

    /**
     * The protocol kinds a handler can serve.
     */
    enum ProtocolType {
        PROTOCOL_J1939
    }
}

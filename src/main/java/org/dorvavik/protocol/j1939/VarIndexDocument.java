/*
 * The text document of the J1939 ECU byte fields.
 */
package org.dorvavik.protocol.j1939;

import javax.swing.text.PlainDocument;

public class VarIndexDocument extends PlainDocument {
}

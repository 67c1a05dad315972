/*
 * Checks J1939ECU through ECUInfo: how NAME and mask fields pack into bytes, its hex text helpers
 * and its index bounds. Bytes set one at a time reach the fields only after the matching convert
 * call, so the tests set the bytes, convert, and then read.
 */
package org.dorvavik.protocol.j1939;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.Test;

public class J1939ECUTest {

    @Test
    public void nameFieldsPackIntoBytesAndUnpackBack() {
        ECUInfo ecu = new ECUInfo(false);
        ecu.setNameParam(J1939ECU.MANUF_CODE, 0x123);
        ecu.setNameParam(J1939ECU.IDENTITY_NO, 0x1ABCD);
        ecu.setNameParam(J1939ECU.ARB_ADDRESS, 1);
        ecu.setNameParam(J1939ECU.INDUSTRY, 2);
        // Bytes run most significant first: 0xA0 is the arbitrary-address bit plus industry 2. The
        // last four bytes, 0x2461ABCD, hold manufacturer 0x123 in their top 11 bits and identity
        // 0x1ABCD in the low 21.
        assertArrayEquals(new byte[]{(byte) 0xA0, 0, 0, 0, 0x24, 0x61, (byte) 0xAB, (byte) 0xCD}, ecu.getNameBytes());

        ECUInfo other = new ECUInfo(false);
        for (int i = 0; i < 8; i++)
            other.setNameByte(i, ecu.getNameBytes()[i]);
        // Still 0, because convertToNameFromBytes has not run yet.
        assertEquals(0, other.getNameParam(J1939ECU.MANUF_CODE));
        other.convertToNameFromBytes();
        assertEquals(0x123, other.getNameParam(J1939ECU.MANUF_CODE));
        assertEquals(0x1ABCD, other.getNameParam(J1939ECU.IDENTITY_NO));
        assertEquals(1, other.getNameParam(J1939ECU.ARB_ADDRESS));
        assertEquals(2, other.getNameParam(J1939ECU.INDUSTRY));
    }

    @Test
    public void maskFieldsPackIntoBytesAndUnpackBack() {
        ECUInfo ecu = new ECUInfo(false);
        ecu.setMaskParam(J1939ECU.MANUF_CODE, 0x7FF);
        ecu.setMaskParam(J1939ECU.FUNC, 0x81);
        // Mask 0x7FF fills the top 11 bits of bytes 4 and 5 as FF E0, while the function mask 0x81
        // sits whole in byte 2.
        assertArrayEquals(new byte[]{0, 0, (byte) 0x81, 0, (byte) 0xFF, (byte) 0xE0, 0, 0}, ecu.getMaskBytes());

        ECUInfo other = new ECUInfo(false);
        other.setMaskByte(4, 0xFF);
        other.setMaskByte(5, 0xE0);
        // 0x1FF does not fit in a byte, and the fields read below come out as they would for 0xFF.
        other.setMaskByte(0, 0x1FF);
        other.convertToMaskFromBytes();
        assertEquals(0x7FF, other.getMaskParam(J1939ECU.MANUF_CODE));
        assertEquals(0x0F, other.getMaskParam(J1939ECU.VECH_SYS_INSTANCE));
        assertEquals(1, other.getMaskParam(J1939ECU.ARB_ADDRESS));
    }

    @Test
    public void hexTextAndByteFields() {
        // Two hex digits make each byte, and FF comes back as the signed byte -1.
        assertArrayEquals(new byte[]{0x0A, 0x1F, -1}, J1939ECU.ToByteArray("0A1FFF"));

        JTextField field = new JTextField();
        field.setDocument(J1939ECU.getDocument());
        field.setText("1 2 3");
        // Releasing the key turns "1 2 3" into "23", while the lone trailing space below is kept.
        J1939ECU.typeBytesChecking(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, '3'));
        assertEquals("23", field.getText());

        field.setText("1 ");
        J1939ECU.typeBytesChecking(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, ' '));
        assertEquals("1 ", field.getText());
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void oddHexLengthThrows() {
        J1939ECU.ToByteArray("0A1");
    }

    @Test
    public void boundsRules() {
        ECUInfo ecu = new ECUInfo(false);
        // Rows outside the range, column 2 and index paramCount give null or 0 rather than
        // throwing.
        assertNull(ecu.getParamTableData(-1, 0));
        assertNull(ecu.getParamTableData(0, 2));
        assertNull(ecu.getParamTableData(J1939ECU.paramCount, 0));
        assertEquals(0, ecu.getMaxValueOfParam(J1939ECU.paramCount));
        assertEquals(0, ecu.getNameParam(J1939ECU.paramCount));
        assertEquals(0, ecu.getMaskParam(J1939ECU.paramCount));
    }
}

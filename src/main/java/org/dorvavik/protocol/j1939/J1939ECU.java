/*
 * Holds one ECU's 8-byte J1939 NAME and an 8-byte mask of the same layout, each with ten unpacked
 * field values indexed by the constants below. convertTONameBytes and convertTOMaskBytes pack the
 * field values into the byte arrays, and convertToNameFromBytes and convertToMaskFromBytes unpack
 * the bytes back into fields. The setters keep the two forms in step in only one direction:
 * setNameParam and setMaskParam repack all eight bytes, while setNameByte and setMaskByte change
 * one byte and leave the fields untouched until the matching unpack method runs. Static helpers
 * parse hex strings into bytes and limit a text field to its last two typed characters.
 */
package org.dorvavik.protocol.j1939;

import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * Helper class to store and preprocess operations
 * like convert ECU name to bytes and various get methods
 *
 */
public abstract class J1939ECU {
    /**
     * J1939 ECU field keys
     */
    public static final String ID = "ID";
    public static final String DESC = "Description";
    public static final String ADD_CLAIM = "AddressClaim";
    public static final String ISBROADCAST = "IsBroadCastECU";
    public static final String ECU_NAME = "EcuName";
    public static final String ECU_MASK = "EcuMask";
    public static final String PARAMETER = "Parameter";
    public static final String NAME = "Name";
    public static final String NUMBER = "Number";
    public static final String VALUE = "Value";
    public static final String MASK = "Mask";
    public static final String ByteUSED = "ByteUsed";
    public static final String ECUInfo_TAG = "ECUInfo";
    private static final String ECU = "J1939ECU";

    /* Indexes of the name parameters and their count, used when converting
       between parameter values and bytes */
    public static final int IDENTITY_NO = 0;
    public static final int MANUF_CODE = 1;
    public static final int ECU_INSTANCE = 2;
    public static final int FUNC_INSTANCE = 3;
    public static final int FUNC = 4;
    public static final int RESV = 5;
    public static final int VECH_SYS = 6;
    public static final int VECH_SYS_INSTANCE = 7;
    public static final int INDUSTRY = 8;
    public static final int ARB_ADDRESS = 9;
    public static final int paramCount = 10;

    /**
     * Function to convert the hexaDecimal number to bytes and return the bytes
     * @param hexString the hexadecimal string to convert to bytes
     * @return the byte array of the converted hexString
     */
    public static byte[] ToByteArray(String hexString) {
        // Reads two characters per byte, so "0A1F" gives {0x0A, 0x1F}, and "FF" becomes the byte
        // -1. An odd length makes the last substring call throw, and non-hex characters make
        // parseInt throw NumberFormatException.
        int numberChars = hexString.length();
        byte bytes[] = new byte[numberChars / 2];

        for (int i = 0; i < numberChars; i += 2)
            bytes[i / 2] = (byte) Integer.parseInt(hexString.substring(i, i + 2), 16);

        return bytes;
    }

    /**
     * Function to strip white space from the typed text and keep only its
     * last two characters
     *
     * @param  e the key event of the JTextComponent where the listener is added
     */
    public static void typeBytesChecking(KeyEvent e) {
        // Whitespace is removed before the length check, so "1 2 3" counts as "123". Only text
        // longer than two characters is written back, trimmed to its last two: "123" becomes "23".
        // Shorter text keeps any spaces it had in the field.
        String data = ((JTextComponent) (e.getSource())).getText().replaceAll("\\s", "");
        if (data != null && !data.isEmpty()) {
            if (data.length() > 2) {
                data = data.substring(data.length() - 2, data.length());
                ((JTextComponent) (e.getSource())).setText(data);
            }
        }
        try {
            // result is not used, an invalid hex value is ignored
            Integer.decode("0x" + data);
        } catch (final NumberFormatException nfe) {
        }
    }

    /**
     * Function to return a new document for the j1939 ecu fields
     *
     * @return  VarIndexDocument new document
     */
    public static VarIndexDocument getDocument() {
        return new VarIndexDocument();
    }

    /**
     * Stays -1 until setId assigns a value.
     */
    public int id = -1;
    /**
     * Index 0 holds the arbitrary-address flag, industry group and vehicle system instance, and
     * index 7 holds the lowest byte of the identity number. getNameBytes and setNameParam hand
     * this same array out and back.
     */
    protected byte[] ecuName = new byte[8];
    protected byte[] ecuMask = new byte[8];

    /**
     * Ten rows of two columns, read through getParamTableData.
     */
    protected String[][] paramList = new String[paramCount][2];


    /**
     * Read through getMaxValueOfParam; every entry is zero until something assigns it.
     */
    protected long[] maxValue = new long[paramCount];
    /**
     * Unpacked NAME fields, indexed by IDENTITY_NO through ARB_ADDRESS.
     */
    protected long[] nameParamValue = new long[paramCount];
    protected long[] maskParamValue = new long[paramCount];


    /**
     * Function to convert mask param values to byte array
     */
    public byte[] convertTOMaskBytes() {
        // Uses the same bit layout as convertTONameBytes, applied to the mask fields. It writes
        // into ecuMask in place and returns that same array.
        ecuMask[0] = (byte) ((maskParamValue[ARB_ADDRESS] & 0x01) << 7 | (maskParamValue[INDUSTRY] & 0x07) << 4 | (maskParamValue[VECH_SYS_INSTANCE]) & 0x0F);
        ecuMask[1] = (byte) ((maskParamValue[VECH_SYS] & 0x7F) << 1 | (maskParamValue[RESV]) & 0x01);
        ecuMask[2] = (byte) maskParamValue[FUNC];
        ecuMask[3] = (byte) ((maskParamValue[FUNC_INSTANCE] & 0x1F) << 3 | (maskParamValue[ECU_INSTANCE]) & 0x07);
        // Byte 4 takes the upper eight of the eleven manufacturer-code bits.
        ecuMask[4] = (byte) ((maskParamValue[MANUF_CODE] & 0x7FF) >> 3);
        // The low three manufacturer-code bits end up in bits 5 to 7, because the byte cast drops
        // the higher shifted bits. Bits 16 to 20 of the identity number fill bits 0 to 4.
        ecuMask[5] = (byte) ((maskParamValue[MANUF_CODE] & 0x1F) << 5 | (maskParamValue[IDENTITY_NO] & 0x1F0000) >> 16);
        ecuMask[6] = (byte) ((maskParamValue[IDENTITY_NO] & 0xFF00) >> 8);
        ecuMask[7] = (byte) (maskParamValue[IDENTITY_NO] & 0xFF);

        return ecuMask;
    }

    /**
     * Function to convert name param values to byte array
     */
    public byte[] convertTONameBytes() {
        // Byte 0 packs the arbitrary-address flag into bit 7, the industry group into bits 4 to 6
        // and the vehicle system instance into bits 0 to 3. Each field is masked first, so an
        // oversized value loses its high bits instead of spilling into its neighbours.
        ecuName[0] = (byte) ((nameParamValue[ARB_ADDRESS] & 0x01) << 7 | (nameParamValue[INDUSTRY] & 0x07) << 4 | (nameParamValue[VECH_SYS_INSTANCE]) & 0x0F);
        ecuName[1] = (byte) ((nameParamValue[VECH_SYS] & 0x7F) << 1 | (nameParamValue[RESV]) & 0x01);
        ecuName[2] = (byte) nameParamValue[FUNC];
        ecuName[3] = (byte) ((nameParamValue[FUNC_INSTANCE] & 0x1F) << 3 | (nameParamValue[ECU_INSTANCE]) & 0x07);
        // Example: manufacturer code 0x123 gives 0x123 >> 3 = 0x24 here, and (0x123 & 0x1F) << 5 =
        // 0x60 in byte 5.
        ecuName[4] = (byte) ((nameParamValue[MANUF_CODE] & 0x7FF) >> 3);
        ecuName[5] = (byte) ((nameParamValue[MANUF_CODE] & 0x1F) << 5 | ((nameParamValue[IDENTITY_NO] & 0x1F0000) >> 16));
        ecuName[6] = (byte) ((nameParamValue[IDENTITY_NO] & 0xFF00) >> 8);
        ecuName[7] = (byte) (nameParamValue[IDENTITY_NO] & 0xFF);

        return ecuName;
    }

    /**
     * Function to convert Name bytes to Param value
     */
    public long[] convertToNameFromBytes() {
        // Identity number
        nameParamValue[IDENTITY_NO] = (ecuName[5] & 0x1F);
        // Builds the 21-bit identity number from the low five bits of byte 5, then bytes 6 and 7.
        // The & 0xFF masks undo the sign extension of Java bytes.
        nameParamValue[IDENTITY_NO] = (nameParamValue[IDENTITY_NO] << 8) | (ecuName[6] & 0xFF);
        nameParamValue[IDENTITY_NO] = (nameParamValue[IDENTITY_NO] << 8) | (ecuName[7] & 0xFF);

        // Manufacturer code
        nameParamValue[MANUF_CODE] = (ecuName[4] & 0xFF) << 8;
        // Joins byte 4 with the top three bits of byte 5, then shifts out the five identity bits.
        // With 0x24 and 0x60: (0x2400 | 0x60) >> 5 = 0x123.
        nameParamValue[MANUF_CODE] = (nameParamValue[MANUF_CODE] | (ecuName[5] & 0xE0)) >> 5;

        // ECU instance
        nameParamValue[ECU_INSTANCE] = ecuName[3] & 0x7;

        // Function instance
        nameParamValue[FUNC_INSTANCE] = (ecuName[3] & 0xF8) >> 3;

        // Function
        nameParamValue[FUNC] = ecuName[2] & 0xFF;

        // Reserved
        nameParamValue[RESV] = ecuName[1] & 0x01;

        // Vehicle system
        nameParamValue[VECH_SYS] = (ecuName[1] & 0xFE) >> 1;

        // Vehicle instance
        nameParamValue[VECH_SYS_INSTANCE] = ecuName[0] & 0x0F;

        // Industry group
        nameParamValue[INDUSTRY] = (ecuName[0] & 0x70) >> 4;

        // Arbitrary address capable
        nameParamValue[ARB_ADDRESS] = (ecuName[0] & 0x80) >> 7;

        return nameParamValue;
    }

    /**
     * Function to convert Mask bytes to Param value
     */
    public long[] convertToMaskFromBytes() {

        // Identity number
        maskParamValue[IDENTITY_NO] = (ecuMask[5] & 0x1F);
        maskParamValue[IDENTITY_NO] = (maskParamValue[IDENTITY_NO] << 8) | (ecuMask[6] & 0xFF);
        maskParamValue[IDENTITY_NO] = (maskParamValue[IDENTITY_NO] << 8) | (ecuMask[7] & 0xFF);

        // Manufacturer code
        maskParamValue[MANUF_CODE] = (ecuMask[4] & 0xFF) << 8;
        // Uses the same decode as convertToNameFromBytes; for example, mask bytes 0xFF and 0xE0
        // give 0x7FF.
        maskParamValue[MANUF_CODE] = (maskParamValue[MANUF_CODE] | (ecuMask[5] & 0xE0)) >> 5;

        // ECU instance
        maskParamValue[ECU_INSTANCE] = ecuMask[3] & 0x7;

        // Function instance
        maskParamValue[FUNC_INSTANCE] = (ecuMask[3] & 0xF8) >> 3;

        // Function
        maskParamValue[FUNC] = ecuMask[2] & 0xFF;

        // Reserved
        maskParamValue[RESV] = ecuMask[1] & 0x01;

        // Vehicle system
        maskParamValue[VECH_SYS] = (ecuMask[1] & 0xFE) >> 1;

        // Vehicle instance
        maskParamValue[VECH_SYS_INSTANCE] = ecuMask[0] & 0x0F;

        // Industry group
        maskParamValue[INDUSTRY] = (ecuMask[0] & 0x70) >> 4;

        // Arbitrary address capable
        maskParamValue[ARB_ADDRESS] = (ecuMask[0] & 0x80) >> 7;

        return maskParamValue;
    }

    /**
     * Get maximum value of respective parameter
     *
     * @param  row integer which specifies the parameter row required
     * @returns long maximum value of the row of parameter
     */
    public long getMaxValueOfParam(int row) {
        // Only the upper bound is checked, so a negative row reaches the array and throws.
        if (row < paramCount) {
            return maxValue[row];
        } else {
            return 0;
        }
    }

    /**
     * Set the id of the ECU
     * @param id int id value
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Get the parameter table value
     *
     * @param row the row index from which value needed
     * @param col the column index from the row of parameter value needed
     *
     * @return the String value from parameter
     */
    public String getParamTableData(int row, int col) {
        // Checks both bounds and returns null for anything outside ten rows and two columns.
        if (row < paramCount && col <= 1 && row >= 0 && col >= 0) {
            return paramList[row][col];
        } else {
            return null;
        }
    }

    public long getNameParam(int paramID) {
        if (paramID < paramCount) {
            return nameParamValue[paramID];
        } else {
            return 0;
        }
    }

    public long getMaskParam(int paramID) {
        if (paramID < paramCount) {
            return maskParamValue[paramID];
        } else {
            return 0;
        }
    }

    public int setNameParam(int paramID, int value) {

        // paramID is not range-checked here. The whole NAME is then repacked from all ten fields,
        // so bytes set earlier through setNameByte are lost unless convertToNameFromBytes ran
        // first.
        nameParamValue[paramID] = value;
        ecuName = convertTONameBytes();

        return value;
    }

    public void setNameByte(int byteLoc, int value) {
        // Keeps only the low eight bits of value, so 0x1FF stores 0xFF. nameParamValue is not
        // updated.
        ecuName[byteLoc] = (byte) value;
    }


    public void setMaskByte(int byteLoc, int value) {
        ecuMask[byteLoc] = (byte) value;
    }

    public int setMaskParam(int paramID, int value) {
        maskParamValue[paramID] = value;
        // Repacks all eight mask bytes from the ten mask fields, which overwrites any earlier
        // setMaskByte changes.
        ecuMask = convertTOMaskBytes();
        return value;
    }

    public byte[] getNameBytes() {
        // Returns the live array, so changes a caller makes to it alter this ECU's NAME.
        return ecuName;
    }

    public byte[] getMaskBytes() {
        return ecuMask;
    }
}

/*
 * Small conversions shared by the program's modules.
 */
package org.dorvavik.utilities;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Formats the low byte of a value as two upper-case hex digits, so 0x1A0 gives "A0".
     *
     * @param value the value whose low byte is formatted
     * @return the two hex digits
     */
    public static String convertByteToHexString(int value) {
        return String.format("%02X", value & 0xFF);
    }
}

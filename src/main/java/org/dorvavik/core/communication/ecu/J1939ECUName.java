/*
 * A J1939 ECU NAME held as text: eight hex bytes separated by dashes, "80-00-00-00-00-00-00-00".
 */
package org.dorvavik.core.communication.ecu;

public class J1939ECUName {
    private String strEcuName;

    /**
     * @param ecuName the NAME as 16 hex digits, with or without dashes
     */
    public J1939ECUName(String ecuName) {
        strEcuName = convertDataFormat(ecuName);
    }

    /**
     * @param other the NAME to copy
     */
    public J1939ECUName(J1939ECUName other) {
        strEcuName = other.strEcuName;
    }

    /**
     * @return the NAME as eight dash-separated hex bytes
     */
    public String getECUName() {
        return strEcuName;
    }

    /**
     * @param strEcuName the NAME as 16 hex digits, with or without dashes
     */
    public void setStrEcuName(String strEcuName) {
        this.strEcuName = convertDataFormat(strEcuName);
    }

    /**
     * Brings a NAME of 16 hex digits, with or without dashes, into the form "XX-XX-XX-XX-XX-XX-XX-XX".
     *
     * @param ecuName the NAME text
     * @return the NAME as eight upper-case dash-separated hex bytes
     * @throws IllegalArgumentException when the text is not 16 hex digits
     */
    public static String convertDataFormat(String ecuName) {
        String hex = ecuName.replace("-", "").toUpperCase();
        if (!hex.matches("[0-9A-F]{16}"))
            throw new IllegalArgumentException("Not a J1939 ECU name: " + ecuName);

        StringBuilder formatted = new StringBuilder(hex.substring(0, 2));
        for (int i = 2; i < hex.length(); i += 2)
            formatted.append('-').append(hex, i, i + 2);
        return formatted.toString();
    }
}

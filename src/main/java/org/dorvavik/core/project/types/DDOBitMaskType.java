/*
 * A bit mask value whose single bits can be set and cleared by index.
 */
package org.dorvavik.core.project.types;

public class DDOBitMaskType {
    private long bitMask;

    /**
     * @param bitMask the new mask value
     */
    public void setBitMask(long bitMask) {
        this.bitMask = bitMask;
    }

    /**
     * @return the mask value
     */
    public long getBitMask() {
        return bitMask;
    }

    /**
     * Sets one bit of the mask.
     *
     * @param index the bit index, 0 for the lowest bit
     */
    public void setBit(int index) {
        bitMask |= 1L << index;
    }

    /**
     * Clears one bit of the mask.
     *
     * @param index the bit index, 0 for the lowest bit
     */
    public void clearBit(int index) {
        bitMask &= ~(1L << index);
    }
}

/*
 * A Segment that writes a fixed value of a given bit width and ignores the text. Both are stored
 * as shorts, so only their low 16 bits are kept.
 */
package dalralix;

import com.google.zxing.common.BitArray;

public final class FixedBits extends Segment {
    public final short value;
    public final short bitCount;

    public FixedBits(Segment previous, int value, int bitCount) {
        super(previous);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public final void writeTo(BitArray writer, byte[] text) {
        // Only the low bitCount bits of the value are appended, highest bit first; a zero-width
        // node writes nothing.
        writer.appendBits(this.value, this.bitCount);
    }

    @Override
    public final String toString() {
        short count = this.bitCount;
        int topBit = 1 << count;
        int shifted = 1 << count;
        // The extra top bit keeps leading zeros; substring(1) drops it again.
        return "<" +
                Integer.toBinaryString(topBit | (shifted - 1 & this.value | topBit)).substring(1) +
                ">";
    }
}

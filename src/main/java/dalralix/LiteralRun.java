/*
 * A Segment covering length bytes of the text from start. It writes them as 8-bit values, each
 * group headed by an escape of 31 in 5 bits and a length.
 */
package dalralix;

import com.google.zxing.common.BitArray;

public final class LiteralRun extends Segment {
    public final int start;
    public final int length;

    public LiteralRun(Segment previous, int start, int length) {
        super(previous);
        this.start = start;
        this.length = length;
    }

    @Override
    public final void writeTo(BitArray writer, byte[] text) {
        int index = 0;

        while (true) {
            int remaining = this.length;
            if (index >= remaining) {
                return;
            }

            // A length header precedes the first byte, and again at byte 31 for runs of up to 62 bytes.
            if (index == 0 || index == 31 && remaining <= 62) {
                writer.appendBits(31, 5);
                // Example: 40 bytes write 31 and 31 at index 0, and at index 31 write 31 and 9. 70
                // bytes write 31 and a 16-bit 39 once, with no second header.
                if (remaining > 62) {
                    remaining -= 31;
                    writer.appendBits(remaining, 16);
                } else if (index == 0) {
                    writer.appendBits(Math.min(remaining, 31), 5);
                } else {
                    remaining -= 31;
                    writer.appendBits(remaining, 5);
                }
            }

            writer.appendBits(text[this.start + index], 8);
            ++index;
        }
    }

    @Override
    public final String toString() {
        int first = this.start;
        // The range printed is inclusive, so a 3-byte run from 5 shows <5::7>.
        return "<" + first + "::" + (first + this.length - 1) + ">";
    }
}

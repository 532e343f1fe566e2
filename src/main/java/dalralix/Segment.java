/*
 * Base of a backward-linked chain of emitted pieces. TERMINAL, a zero-bit node with no
 * predecessor, starts every chain.
 */
package dalralix;

import com.google.zxing.common.BitArray;

public abstract class Segment {
    public static final FixedBits TERMINAL = new FixedBits(null, 0, 0);

    public final Segment previous;

    public Segment(Segment previous) {
        this.previous = previous;
    }

    public abstract void writeTo(BitArray writer, byte[] text);
}

/*
 * Models one candidate encoding as an immutable state: the current mode, a backward chain of
 * Segment nodes holding emitted bits, the length of an open byte run, and the running bit cost.
 * advance, switchMode and appendLength each return a new state extended by one step. closeRun
 * turns the open run into a LiteralRun. canReach compares two states so a caller can drop the more
 * expensive one.
 */
package dalralix;

public final class EncodeState {
    public static final EncodeState START = new EncodeState(Segment.TERMINAL, 0, 0, 0);
    public final Segment segment;
    public final int mode;
    public final int count;
    public final int bits;
    public final int extraCost;

    public EncodeState(Segment segment, int mode, int count, int bits) {
        this.segment = segment;
        this.mode = mode;
        this.count = count;
        this.bits = bits;
        // extraCost is the header cost the open run would need: 0 bytes gives 0, 1 to 31 bytes
        // give 10, 32 to 62 give 20, and 63 or more give 21.
        this.extraCost = count > 62 ? 21 : (count > 31 ? 20 : (count > 0 ? 10 : 0));
    }

    public final EncodeState advance(int index) {
        Segment segment = this.segment;
        int mode = this.mode;
        int bits = this.bits;
        // From mode 4 or 2, a latch to mode 0 is emitted before a byte run starts. TRANSITIONS
        // entries pack the latch's bit length in the high 16 bits and its code in the low 16 bits.
        if (mode == 4 || mode == 2) {
            int[] latches = EncodingTables.TRANSITIONS[mode];
            mode = 0;
            int latch = latches[0];
            int latchBits = latch >> 16;

            segment = new FixedBits(segment, 0xffff & latch, latchBits);
            bits += latchBits;
        }

        int count = this.count;
        // The byte cost includes header bits where LiteralRun writes them. Bytes 1 and 32 each
        // cost 8+5+5 = 18, giving 516 bits for 62 bytes. The 63rd byte costs 9, because the run's
        // headers change to 5+16 bits: 21+63*8 = 525.
        int cost = count != 0 && count != 31 ?
                (count == 62 ? 9 : 8) : 18;

        EncodeState next = new EncodeState(segment, mode, count + 1, bits + cost);
        // At 2078 bytes the run is closed at once, ending at index + 1, so a later byte opens a
        // new run.
        return next.count == 2078 ? next.closeRun(index + 1) : next;
    }

    /**
     * Example: with 4 open bytes and end 10, the run covers bytes 6 to 9. With no open bytes the
     * same state is returned.
     */
    public final EncodeState closeRun(int end) {
        int count = this.count;
        if (count == 0) {
            return this;
        } else {
            Segment segment = this.segment;
            LiteralRun run = new LiteralRun(segment, end - count, count);
            int bits = this.bits;
            return new EncodeState(run, this.mode, 0, bits);
        }
    }

    public final boolean canReach(EncodeState other) {
        // The check is whether this state, after latching to the other's mode and settling
        // run-header costs, needs no more bits than the other. If so, the other is never better.
        int latchBits = EncodingTables.TRANSITIONS[this.mode][other.mode] >> 16;
        int total = this.bits + latchBits;
        int otherCount = other.count;
        int ownCount = this.count;
        if (ownCount < otherCount) {
            // A shorter own run still owes the difference in header cost. Example: 0 against 40
            // bytes adds 20 - 0 = 20 bits.
            total += other.extraCost - this.extraCost;
        } else if (ownCount > otherCount && otherCount > 0) {
            total += 10;
        }

        return total <= other.bits;
    }

    public final EncodeState switchMode(int newMode, int value) {
        int bits = this.bits;
        Segment segment = this.segment;
        int mode = this.mode;
        if (newMode != mode) {
            int[] latches = EncodingTables.TRANSITIONS[mode];
            int latch = latches[newMode];
            int latchBits = latch >> 16;

            segment = new FixedBits(segment, 0xffff & latch, latchBits);
            bits += latchBits;
        }

        // The value takes 4 bits in mode 2 and 5 bits in other modes. The byte count resets to 0
        // without closing an open run, so callers close it first.
        int valueBits = newMode == 2 ? 4 : 5;
        FixedBits fixed = new FixedBits(segment, value, valueBits);
        return new EncodeState(fixed, newMode, 0, bits + valueBits);
    }

    public final EncodeState appendLength(int targetMode, int value) {
        int mode = this.mode;
        // The mode stays the same: a shift code from MODE_BITS (4 bits in mode 2, otherwise 5) is
        // written, then a 5-bit value, adding 9 or 10 bits.
        int shiftBits = mode == 2 ? 4 : 5;
        int shiftCode = EncodingTables.MODE_BITS[mode][targetMode];
        Segment segment = this.segment;

        FixedBits fixed = new FixedBits(segment, shiftCode, shiftBits);
        fixed = new FixedBits(fixed, value, 5);
        return new EncodeState(fixed, mode, 0, this.bits + shiftBits + 5);
    }

    @Override
    public final String toString() {
        // The open byte count is printed as bytes next to the mode name and total bits.
        return String.format("%s bits=%d bytes=%d", EncodingTables.MODE_NAMES[this.mode], bits, count);
    }
}

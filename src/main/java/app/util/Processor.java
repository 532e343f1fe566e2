/*
 * Writes one Base 256 run of a Data Matrix message. It copies characters until the look-ahead
 * picks another encodation, then sets the length field from the symbol capacity. It then writes
 * each codeword randomised by its one-based position.
 */
package app.util;

import le.CodewordEncoder;
import le.EncodingState;
import mp.Calculations;

/**
 * Data Matrix Base 256 encoder: a length field followed by the raw bytes, each randomised by its
 * codeword position.
 */
public class Processor implements CodewordEncoder {

    public final int kind;

    public Processor(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(EncodingState context) {
        StringBuilder buffer = new StringBuilder();
        // Placeholder for the length field.
        buffer.append('\0');
        while (context.hasMoreCharacters()) {
            buffer.append(context.currentChar());
            context.position++;
            // Base 256 is encodation 5; any other look-ahead result switches back to ASCII.
            if (Calculations.lookAhead(context.message, context.position, 5) != 5) {
                context.newEncoding = 0;
                break;
            }
        }
        int dataCount = buffer.length() - 1;
        // Counts the codewords already written, plus the data, plus a one-byte length field; for
        // example, 10 written and 5 data give 16.
        int currentSize = context.codewords.length() + dataCount + 1;
        context.updateSymbolInfo(currentSize);
        boolean mustPad = context.symbolInfo.getDataCapacity() - currentSize > 0;
        // The length field is left as 0 (meaning "to the end of the symbol") only when the data
        // runs exactly to the end.
        if (context.hasMoreCharacters() || mustPad) {
            if (dataCount <= 249) {
                buffer.setCharAt(0, (char) dataCount);
            } else if (dataCount <= 1555) {
                // For example, 300 data bytes give a first byte of 250 and a second of 50; 1555
                // gives 255 and 55.
                buffer.setCharAt(0, (char) (dataCount / 250 + 249));
                buffer.insert(1, (char) (dataCount % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + dataCount);
            }
        }
        for (int i = 0, n = buffer.length(); i < n; i++) {
            // The position is taken before the write, so it is one-based: the first codeword of an
            // empty symbol uses 1.
            context.writeCodeword(randomize255State(buffer.charAt(i), context.codewords.length() + 1));
        }
    }

    private static char randomize255State(char ch, int codewordPosition) {
        int pseudoRandom = 149 * codewordPosition % 255 + 1;
        // For example, position 1 gives 150, so 200 becomes 350 and wraps to 94.
        int value = ch + pseudoRandom;
        return value <= 255 ? (char) value : (char) (value - 256);
    }
}

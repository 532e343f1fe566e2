/*
 * Mutable state that the mode encoders advance: they read the message at position, append
 * codewords and set newEncoding to ask for a mode switch.
 */
package le;

import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * Running state of a Data Matrix encode: the message, the read position, the codewords written so
 * far and the symbol chosen for them.
 */
public class EncodingState {
    public final String message;
    public final StringBuilder codewords;
    public SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    public int position;
    // Characters at the end of the message that are not encoded (macro trailer).
    public int skipAtEnd;
    // Mode an encoder asks to switch to; -1 while no switch is pending.
    public int newEncoding = -1;
    public SymbolInfo symbolInfo;

    public EncodingState(String message) {
        this.message = message;
        this.codewords = new StringBuilder(message.length());
    }

    /**
     * Throws StringIndexOutOfBoundsException when position is at or past the end of the message,
     * so hasMoreCharacters has to be checked first.
     */
    public char currentChar() {
        return message.charAt(position);
    }

    public char getCurrentChar() {
        return currentChar();
    }

    public int getPos() {
        return position;
    }

    public void setPos(int pos) {
        position = pos;
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public boolean hasMoreCharacters() {
        // With a 10-character message and skipAtEnd 2, positions 0 to 7 are read, and position 8
        // ends the loop.
        return position < message.length() - skipAtEnd;
    }

    /**
     * Picks the smallest symbol holding len codewords; the current one is kept while it still fits.
     */
    public void updateSymbolInfo(int len) {
        // The symbol only grows: with capacity 8, a len of 6 keeps it and a len of 9 looks up a
        // larger one. The lookup has no size bounds and is told to fail when nothing fits.
        if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
            symbolInfo = SymbolInfo.lookup(len, shape, null, null, true);
        }
    }
}

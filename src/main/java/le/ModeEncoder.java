/*
 * Encodes Data Matrix Text and X12 in one class, switched on kind. Text hands encode and
 * end-of-data handling to the inherited versions, and its encodeChar maps characters with
 * encodeTextChar. X12 runs its own loop here: each character becomes one value, a triplet is
 * written whenever the buffer length is a multiple of three, and the encoder hands back to mode 0
 * when the look-ahead prefers another mode.
 */
package le;

import app.auth2.Callback;
import mp.Calculations;

/**
 * The Data Matrix encoders that share the C40 triplet packing: kind 0 is Text, kind 1 is X12.
 */
public class ModeEncoder extends Callback {

    public final int kind;

    public ModeEncoder(int kind) {
        super(20);
        this.kind = kind;
    }

    @Override
    public int getEncodingMode() {
        // Text is encodation 2, X12 is 3.
        return kind == 0 ? 2 : 3;
    }

    @Override
    public void encode(EncodingState context) {
        if (kind == 0) {
            super.encode(context);
            return;
        }
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char c = context.currentChar();
            // position moves before the value is buffered, so it always points past the characters
            // held in buffer; handleEndOfData relies on this to give them back.
            context.position++;
            encodeChar(c, buffer);
            if (buffer.length() % 3 == 0) {
                writeNextTriplet(context, buffer);
                // Leaves X12 for ASCII as soon as the look-ahead prefers another mode.
                if (Calculations.lookAhead(context.message, context.position, getEncodingMode()) != getEncodingMode()) {
                    context.newEncoding = 0;
                    break;
                }
            }
        }
        handleEndOfData(context, buffer);
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        if (kind == 0) {
            return encodeTextChar(c, sb);
        }
        // Each X12 character adds exactly one value: CR, '*', '>' and space take 0 to 3, digits
        // take 4 to 13 and capital letters 14 to 39, so 'Z' gives 39; lowercase letters and every
        // other character throw.
        switch (c) {
            case '\r':
                sb.append('\0');
                break;
            case '*':
                sb.append('\1');
                break;
            case '>':
                sb.append('\2');
                break;
            case ' ':
                sb.append('\3');
                break;
            default:
                if (c >= '0' && c <= '9') {
                    sb.append((char) (c - 48 + 4));
                } else if (c >= 'A' && c <= 'Z') {
                    sb.append((char) (c - 65 + 14));
                } else {
                    throw new IllegalArgumentException("Illegal character: " + c);
                }
                break;
        }
        return 1;
    }

    /**
     * Returns how many values were appended: 1 for space, digits and lowercase letters, 2 for a
     * shift and its value, and 2 more for each extended prefix. The range tests rely on their
     * order, so '%' (37) falls to c <= '/' and gives 1 then 4.
     */
    private int encodeTextChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\3');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 'a' && c <= 'z') {
            sb.append((char) (c - 97 + 14));
            return 1;
        }
        if (c < ' ') {
            sb.append('\0');
            sb.append(c);
            return 2;
        }
        if (c <= '/') {
            sb.append('\1');
            sb.append((char) (c - 33));
            return 2;
        }
        if (c <= '@') {
            sb.append('\1');
            sb.append((char) (c - 58 + 15));
            return 2;
        }
        if (c >= '[' && c <= '_') {
            sb.append('\1');
            sb.append((char) (c - 91 + 22));
            return 2;
        }
        if (c == '`') {
            sb.append('\2');
            sb.append((char) 0);
            return 2;
        }
        if (c <= 'Z') {
            sb.append('\2');
            sb.append((char) (c - 65 + 1));
            return 2;
        }
        if (c <= 127) {
            sb.append('\2');
            sb.append((char) (c - 123 + 27));
            return 2;
        }
        // Extended characters: shift 2, upper shift, then the character less 128.
        sb.append("\1\u001e");
        // For 'é' (233) this appends the two-value prefix, then 'i' (105) as 22, and returns 3.
        return encodeTextChar((char) (c - 128), sb) + 2;
    }

    @Override
    public void handleEndOfData(EncodingState context, StringBuilder buffer) {
        if (kind == 0) {
            super.handleEndOfData(context, buffer);
            return;
        }
        // Sizes the symbol for the codewords already written before counting the free space left
        // in it; with 10 written in a 12-codeword symbol, available is 2.
        context.updateSymbolInfo(context.codewords.length());
        int available = context.symbolInfo.getDataCapacity() - context.codewords.length();
        // Unwritten characters go back to the message and are encoded in ASCII.
        context.position -= buffer.length();
        int remaining = context.message.length() - context.skipAtEnd - context.position;
        // The codeword is written unless remaining and available are equal and at most 1: with one
        // character left and one free codeword it is left out, and with two and two it is written.
        if (remaining > 1 || available > 1 || remaining != available) {
            context.writeCodeword('\u00fe');
        }
        // A switch already asked for in encode is kept; otherwise mode 0 is asked for, so X12
        // always ends with a pending switch.
        if (context.newEncoding < 0) {
            context.newEncoding = 0;
        }
    }
}

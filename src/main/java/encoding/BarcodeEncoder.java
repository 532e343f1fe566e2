package encoding;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import input.EncoderInput;

/**
 * Compacts text, numeric and byte data into base-900 codewords.
 */
public abstract class BarcodeEncoder {

    /** The text alphabet. */
    public static final byte[] TEXT_ALPHABET = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 38, 13, 9, 44, 58, 35, 45, 46, 36, 47, 43, 37, 42, 61, 94, 0, 32, 0, 0, 0};

    /** The byte alphabet. */
    public static final byte[] BYTE_ALPHABET = {59, 60, 62, 64, 91, 92, 93, 95, 96, 126, 33, 13, 9, 44, 58, 10, 45, 46, 36, 47, 34, 124, 42, 40, 41, 63, 123, 125, 39, 0};

    /** The text index. */
    public final static byte[] TEXT_INDEX = new byte[128];

    /** The byte index. */
    public final static byte[] BYTE_INDEX = new byte[128];

    /** The Constant LATIN1. */
    public final static Charset LATIN1 = StandardCharsets.ISO_8859_1;

    static {

        Arrays.fill(TEXT_INDEX, (byte) -1);
        for (int i = 0; i < TEXT_ALPHABET.length; i++) {
            if (TEXT_ALPHABET[i] > 0) {
                TEXT_INDEX[TEXT_ALPHABET[i]] = (byte) i;
            }
        }

        Arrays.fill(BYTE_INDEX, (byte) -1);
        for (int i = 0; i < BYTE_ALPHABET.length; i++) {
            if (BYTE_ALPHABET[i] > 0) {
                BYTE_INDEX[BYTE_ALPHABET[i]] = (byte) i;
            }
        }
    }

    public static void encodeBytes(final byte[] bytes, int length, int start, final StringBuilder sb) {
        if (length == 1 && start == 0) {
            // Only one byte to encode
            sb.append('\u0391');
        } else if (length % 6 == 0) {
            // Length is a multiple of six
            sb.append('\u039c');
        } else {
            // Any other length
            sb.append('\u0385');
        }

        long value;
        int count = 0;
        if (length >= 6) {
            final char[] chars = new char[5];
            while ((length - count) >= 6) {
                // Encode 6 bytes in 5 characters
                value = 0L;
                for (int i = 0; i < 6; i++) {
                    value = (value << 8) + (bytes[count + i] & 0xff);
                }
                for (int i = 0; i < 5; i++) {
                    chars[i] = (char) (int) (value % 900L);
                    value /= 900L;
                }
                // Append five characters to output in reverse order
                for (int i = 4; i >= 0; i--) {
                    sb.append(chars[i]);
                }
                count += 6;
            }
        }
        // Remaining bytes are appended as they are
        while (count < length) {
            sb.append((char) (bytes[count] & 0xff));
            count++;
        }
    }

    public static void encodeNumeric(final EncoderInput data, final int start, final int length, final StringBuilder sb) {
        final int maxChunkSize = 44;
        final StringBuilder sb900 = new StringBuilder((length / 3) + 1);
        final BigInteger num900 = BigInteger.valueOf(900);
        int idx = 0;
        while (idx < length) {
            sb900.setLength(0);
            final int len = Math.min(maxChunkSize, length - idx);
            // Encode chunk in base 900 (numeric compaction)
            final String str = "1" + data.subSequence((start + idx), (start + idx + len));
            BigInteger chunkValue = new BigInteger(str);
            do {
                sb900.append((char) chunkValue.mod(num900).intValue());
                chunkValue = chunkValue.divide(num900);
            } while (!chunkValue.equals(BigInteger.ZERO));
            // Reverse order of characters from chunk and append to the output
            for (int i = sb900.length() - 1; i >= 0; i--) {
                sb.append(sb900.charAt(i));
            }
            final int strLength = len;
            idx += strLength;
        }
    }

    // Returns the sub-mode in effect after the last character
    public static int encodeText(final EncoderInput data, final int start, final int length, final StringBuilder sb,
                                  int mode) {
        final StringBuilder sbInt = new StringBuilder(length);
        int idx = 0;
        while (true) {
            if (data.isEci(start + idx)) {
                // Write ECI: a character set (below 900) in one codeword, any other in two
                final int eci = data.getECIValue(start + idx);
                if (eci < 900) {
                    sb.append('\u039f');
                    sb.append((char) eci);
                } else {
                    sb.append('\u039e');
                    sb.append((char) (eci / 900 - 1));
                    sb.append((char) (eci % 900));
                }
                idx++;
                continue;
            }
            final int c0 = data.charAt(start + idx);
            switch (mode) {
                case 0:
                    // Upper case sub-mode
                    if (isUpperAlpha((char) c0)) {
                        // Upper character
                        if (c0 == ' ') {
                            sbInt.append((char) 26);
                        } else {
                            sbInt.append((char) (c0 - 65));
                        }
                        break;
                    }
                    if (isLowerAlpha((char) c0)) {
                        // Lower character
                        sbInt.append((char) 27);
                        mode = 1;
                        continue;
                    }
                    // Character from the text index
                    if (TEXT_INDEX[c0] != -1) {
                        sbInt.append((char) 28);
                        mode = 2;
                        continue;
                    }
                    // Character from the byte index
                    sbInt.append((char) 29);
                    sbInt.append((char) BYTE_INDEX[c0]);
                    break;
                case 1:
                    // Lower case sub-mode
                    if (isLowerAlpha((char) c0)) {
                        // Lower character
                        if (c0 == ' ') {
                            sbInt.append((char) 26);
                        } else {
                            sbInt.append((char) (c0 - 97));
                        }
                        break;
                    }
                    if (isUpperAlpha((char) c0)) {
                        // Single upper character
                        sbInt.append((char) 27);
                        sbInt.append((char) (c0 - 65));
                        break;
                    }
                    // Character from the text index
                    if (TEXT_INDEX[c0] != -1) {
                        sbInt.append((char) 28);
                        mode = 2;
                        continue;
                    }
                    // Character from the byte index
                    sbInt.append((char) 29);
                    sbInt.append((char) BYTE_INDEX[c0]);
                    break;
                case 2:
                    // Sub-mode for characters from the text index
                    if (TEXT_INDEX[c0] != -1) {
                        sbInt.append((char) TEXT_INDEX[c0]);
                        break;
                    }
                    if (isUpperAlpha((char) c0)) {
                        // Upper character
                        sbInt.append((char) 28);
                        mode = 0;
                        continue;
                    }
                    if (isLowerAlpha((char) c0)) {
                        // Lower character
                        sbInt.append((char) 27);
                        mode = 1;
                        continue;
                    }
                    final int next = start + idx + 1;
                    if (next < length && !data.isEci(next) && BYTE_INDEX[data.charAt(next)] != -1) {
                        // Followed by another character from the byte index
                        sbInt.append((char) 25);
                        mode = 3;
                        continue;
                    }
                    // Single character from the byte index
                    sbInt.append((char) 29);
                    sbInt.append((char) BYTE_INDEX[c0]);
                    break;
                default:
                    // Sub-mode for characters from the byte index
                    if (BYTE_INDEX[c0] == -1) {
                        // Return to upper case sub-mode
                        sbInt.append((char) 29);
                        mode = 0;
                        continue;
                    }
                    sbInt.append((char) BYTE_INDEX[c0]);
                    break;
            }
            idx++;
            if (idx >= length) {
                break;
            }
        }
        // Pack pairs of values into single codewords
        int sbIntValue = 0;
        final int sbIntLength = sbInt.length();
        for (int i = 0; i < sbIntLength; i++) {
            final char sbIntChar = sbInt.charAt(i);
            if ((i % 2) != 0) {
                sbIntValue = (30 * sbIntValue) + sbIntChar;
                sb.append((char) sbIntValue);
            } else {
                sbIntValue = sbIntChar;
            }
        }
        if ((sbIntLength % 2) != 0) {
            sb.append((char) ((30 * sbIntValue) + 29));
        }
        return mode;
    }

    public static boolean isLowerAlpha(final char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    public static boolean isUpperAlpha(final char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }
}

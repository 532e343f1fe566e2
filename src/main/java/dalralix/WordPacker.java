package dalralix;

import accounts.CommonUtils;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.BitArray;

import app.runnables.TaggedHolder;

import ecc.GenericGF;

public abstract class WordPacker {
    public static final int[] EMPTY = {};

    /**
     * Draws square outlines around center at offsets 0, 2, 4 and so on below size. Offset 0 sets
     * only the center, so size 5 gives three rings, the outermost 9 modules wide. Corner marks are
     * then set just outside the last ring.
     */
    public static void drawFinderPattern(BitMatrix matrix, int center, int size) {
        for (int ring = 0; ring < size; ring += 2) {
            int low = center - ring;
            int position = low;

            int high;
            for (high = center + ring; position <= high; ++position) {
                matrix.set(position, low);
                matrix.set(position, high);
                matrix.set(low, position);
                matrix.set(high, position);
            }
        }

        // Three modules at the top-left corner, two at the top-right and one at the bottom-right
        // sit at distance size from center.
        int corner = center - size;
        matrix.set(corner, corner);
        int next = corner + 1;
        matrix.set(next, corner);
        matrix.set(corner, next);
        int far = center + size;
        matrix.set(far, corner);
        matrix.set(far, next);
        matrix.set(far, far - 1);
    }

    /**
     * Splits data into words of wordSize bits and picks the Galois field matching that width. It
     * runs error correction over the whole word array and writes the words back, preceded by zero
     * padding, to fill exactly totalBits.
     */
    public static BitArray packWords(int totalBits, int wordSize, BitArray data) {
        int dataWords = data.getSize() / wordSize;
        GenericGF field;
        // Only widths 4, 6, 8, 10 and 12 have a field; any other width throws.
        switch (wordSize) {
            case 4:
                field = GenericGF.FIELD_16;
                break;
            case 5:
            case 7:
            case 9:
            case 11:
            default:
                throw new IllegalArgumentException(CommonUtils.concatIntString(wordSize, "Unsupported word size "));
            case 6:
                field = GenericGF.FIELD_64;
                break;
            case 8:
                field = GenericGF.DEFAULT_FIELD;
                break;
            case 10:
                field = GenericGF.FIELD_1024;
                break;
            case 12:
                field = GenericGF.FIELD_4096;
        }

        TaggedHolder encoder = new TaggedHolder(field);
        // Example: totalBits 50 with wordSize 6 gives 8 words and 2 padding bits; 24 data bits
        // fill the first 4 words.
        int totalWords = totalBits / wordSize;
        int[] words = new int[totalWords];
        int wordCount = data.getSize() / wordSize;
        int index = 0;

        for (int word = 0; word < wordCount; ++word) {
            int value = 0;

            for (int bit = 0; bit < wordSize; ++bit) {
                // Bits are read highest first, so the first data bit becomes the top bit of its
                // word.
                value |= data.get(word * wordSize + bit) ? 1 << wordSize - bit - 1 : 0;
            }

            words[word] = value;
        }

        // The array holds the data words at the front and zeros behind. The second argument is the
        // count of words after the data, 4 in the example above.
        encoder.computeErrorCorrection(totalWords - dataWords, words);
        int padding = totalBits % wordSize;
        BitArray result = new BitArray();
        // The leftover totalBits % wordSize bits go first as zeros, so the result is exactly
        // totalBits long.
        result.appendBits(0, padding);

        for (; index < totalWords; ++index) {
            result.appendBits(words[index], wordSize);
        }

        return result;
    }
}

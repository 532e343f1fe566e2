/*
 * Three static helpers with no shared state: a fit scale computed from packed sizes, a reflective
 * call into ZXing's Data Matrix encoder, and the exception thrown for an unencodable character.
 */
package mp;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import java.lang.reflect.Method;

/**
 * Numeric helpers shared by the image scaling and barcode encoding code.
 */
public final class Calculations {

    /**
     * Scale that fits a source size inside a destination size (both packed as two floats, width in
     * the high 32 bits): the smaller of the two axis ratios.
     */
    public static float computeScale(long srcSize, long dstSize) {
        float widthScale = Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32));
        float heightScale = Float.intBitsToFloat((int) (dstSize & 0xFFFFFFFFL)) / Float.intBitsToFloat((int) (srcSize & 0xFFFFFFFFL));
        // For example, a 200 x 100 source into a 100 x 100 destination gives ratios 0.5 and 1.0,
        // so the result is 0.5 and the wide side fits exactly.
        return Math.min(widthScale, heightScale);
    }

    /**
     * Data Matrix look-ahead test (ISO 16022 annex P): the encodation mode best suited to the
     * message from startPos on, given the current mode. ZXing keeps this test package-private, so
     * it is reached by reflection.
     */
    public static int lookAhead(CharSequence message, int startPos, int currentMode) {
        try {
            // The method is looked up and opened on every call. A missing or changed ZXing
            // signature surfaces as IllegalStateException.
            Method test = HighLevelEncoder.class.getDeclaredMethod("lookAheadTest", CharSequence.class, int.class, int.class);
            test.setAccessible(true);
            // A null target works because lookAheadTest is static.
            return (Integer) test.invoke(null, message, startPos, currentMode);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rejects a character the current encodation cannot hold.
     */
    public static void illegalCharacter(char c) {
        String hex = Integer.toHexString(c);
        // Left-pads to four hex digits, so 'é' gives e9, padded to 00e9; a char never needs more
        // than four.
        hex = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + hex + ')');
    }
}

/*
 * Reads a MaxiCode symbol from a binarized image. The bounding box of all black pixels is taken as
 * the symbol's extent, so the image is expected to hold the symbol alone. A 30 by 33 grid is
 * sampled inside that box, and its modules are gathered into 144 six-bit codewords through a
 * bit-position table. The decoder field corrects the primary block and then, by mode, the
 * secondary blocks, and the mode decides how the data codewords become text. The Result carries
 * that text, the data codewords, the corrected-error count and the mode.
 */
package maxicode;

import barcode.MaxiCodeTables;

import app.map.binder.ReedSolomonDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import com.google.zxing.common.BitMatrix;

public final class MaxiCodeReader implements Reader {
    /**
     * A shared zero-length array, used because no symbol or finder positions are reported.
     */
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    /**
     * One decoder per reader, reused by every decode call; the values its correctErrors calls
     * return are summed into the errors-corrected metadata.
     */
    public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(12);

    @Override 
    public final Result decode(BinaryBitmap image, Map hints) throws ChecksumException, FormatException, NotFoundException {
        BitMatrix matrix = image.getBlackMatrix();
        int left = matrix.getWidth();
        int top = matrix.getHeight();
        int right = -1;
        int bottom = -1;
        // Find the rectangle enclosing all set bits
        for (int y = 0; y < matrix.getHeight(); y++) {
            int x32 = 0;
            // Walks the row's 32-bit words; a zero word holds no black pixel and changes nothing.
            while (true) {
                int rowSize = matrix.getRowSize();
                if (x32 >= rowSize) {
                    break;
                }
                // In zxing's BitArray, word x32 covers columns x32*32 to x32*32+31, with the
                // lowest column in bit 0.
                int bits = matrix.getRow(y, null).getBitArray()[x32];
                if (bits != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    int x = x32 * 32;
                    if (x < left) {
                        int bit;
                        // Shifting left by 31-bit keeps only the bits at or below bit, so the loop
                        // stops at the lowest set bit; for 0b1100 it stops at 2. It ends because
                        // bits is nonzero.
                        for (bit = 0; bits << 31 - bit == 0; bit++) {}
                        int candidate = bit + x;
                        if (candidate < left) {
                            left = candidate;
                        }
                    }
                    // x+31 is the word's last column, so only a word that could extend past right
                    // is scanned.
                    if (x + 31 > right) {
                        int bit;
                        // Counts down to the highest set bit: for 0b1100, bits>>>3 is 1, so bit
                        // ends at 3. In word 1 this gives a right candidate of 35, and the loop
                        // above gives a left candidate of 34.
                        for (bit = 31; bits >>> bit == 0; bit--) {}
                        int candidate = x + bit;
                        if (candidate > right) {
                            right = candidate;
                        }
                    }
                }
                x32++;
            }
        }
        int[] rectangle;
        // right and bottom stay -1 when no bit was set, so the test fails and the image counts as
        // holding no symbol.
        if (right >= left && bottom >= top) {
            // Stored as left, top, width, height, with inclusive bounds: columns 10 to 69 give a
            // width of 60.
            rectangle = new int[]{left, top, right - left + 1, bottom - top + 1};
        } else {
            rectangle = null;
        }
        if (rectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int rectLeft = rectangle[0];
        int rectTop = rectangle[1];
        int width = rectangle[2];
        int height = rectangle[3];
        // Sample the 30 x 33 symbol grid, odd rows shifted by half a module
        int wordsPerRow = (30 + 31) / 32;
        // One int per row is enough: (30+31)/32 is 1, so column c is bit c of grid[row].
        int[] grid = new int[wordsPerRow * 33];
        for (int row = 0; row < 33; row++) {
            // Each row is read at the middle of its band. With height 66, row 0 reads
            // y=(33+0)/33=1 and row 32 reads (33+2112)/33=65, never past height-1.
            int sampleY = Math.min((height / 2 + row * height) / 33, height - 1) + rectTop;
            for (int column = 0; column < 30; column++) {
                int offset = width / 2 + column * width;
                // With width 60, even row column 0 reads x=(0+30)/30=1 and odd row column 0 reads
                // (30+30)/30=2. Odd row column 29 gives 1800/30=60, which is clamped to 59.
                if (matrix.get(Math.min(((row & 1) * width / 2 + offset) / 30, width - 1) + rectLeft, sampleY)) {
                    grid[column / 32 + row * wordsPerRow] |= 1 << (column & 0x1f);
                }
            }
        }
        byte[] codewords = new byte[144];
        for (int row = 0; row < 33; row++) {
            // BIT_NUMBERS gives each module's bit index in the codeword stream; a negative entry
            // marks a module that carries no data.
            int[] bitNumbers = MaxiCodeTables.BIT_NUMBERS[row];
            for (int column = 0; column < 30; column++) {
                int bit = bitNumbers[column];
                if (bit >= 0 && (grid[column / 32 + row * wordsPerRow] >>> (column & 0x1f) & 1) != 0) {
                    // Six bits per codeword, first bit highest: bit 13 sets 1<<(5-1)=0x10 in
                    // codewords[2].
                    codewords[bit / 6] |= (byte) (1 << 5 - bit % 6);
                }
            }
        }
        // The mode is read from the first codeword only after this correction, so it comes from
        // corrected data.
        int primaryErrors = decoder.correctErrors(codewords, 0, 10, 10, 0);
        // The mode is the low four bits. Modes 2, 3 and 4 use the 84-codeword secondary layout,
        // mode 5 uses the 68-codeword one, and any other value is rejected.
        int mode = codewords[0] & 0xf;
        int errorsCorrected;
        byte[] datawords;
        if (mode != 2 && mode != 3 && mode != 4) {
            if (mode != 5) {
                throw FormatException.getFormatInstance();
            }
            errorsCorrected = primaryErrors + decoder.correctErrors(codewords, 20, 68, 56, 1) + decoder.correctErrors(codewords, 20, 68, 56, 2);
            datawords = new byte[78];
        } else {
            errorsCorrected = primaryErrors + decoder.correctErrors(codewords, 20, 84, 40, 1) + decoder.correctErrors(codewords, 20, 84, 40, 2);
            datawords = new byte[94];
        }
        // The datawords are codewords 0 to 9 followed by the codewords from 20 on, so 10 to 19 are
        // left out. Mode 5 copies 68 words (20 to 87); the other modes copy 84 (20 to 103).
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        StringBuilder sb = new StringBuilder(144);
        if (mode != 2 && mode != 3) {
            if (mode != 4) {
                if (mode == 5) {
                    sb.append(MaxiCodeTables.getMessage(datawords, 1, 77));
                }
            } else {
                sb.append(MaxiCodeTables.getMessage(datawords, 1, 93));
            }
        } else {
            String postcode;
            if (mode == 2) {
                int postcodeNumber = MaxiCodeTables.getInt(datawords, MaxiCodeTables.POSTCODE_2_BYTES);
                int postcodeLength = MaxiCodeTables.getInt(datawords, MaxiCodeTables.POSTCODE_2_LENGTH_BYTES);
                // A length over 10 would run past the ten-zero pattern in the substring call
                // below.
                if (postcodeLength > 10) {
                    throw FormatException.getFormatInstance();
                }
                String pattern = "0000000000".substring(0, postcodeLength);
                // The zero pattern pads the number to the given length: length 5 and number 1234
                // give "01234".
                postcode = new DecimalFormat(pattern).format(postcodeNumber);
            } else {
                byte[][] postcodeBytes = MaxiCodeTables.POSTCODE_3_BYTES;
                StringBuilder postcodeBuilder = new StringBuilder(6);
                for (int index = 0; index < 6; index++) {
                    byte[] bytes = postcodeBytes[index];
                    // Each of the six postcode characters is an index into the first character
                    // set.
                    postcodeBuilder.append(MaxiCodeTables.CHARACTER_SETS[0].charAt(MaxiCodeTables.getInt(datawords, bytes)));
                }
                postcode = postcodeBuilder.toString();
            }
            NumberFormat numberFormat = new DecimalFormat("");
            String country = numberFormat.format(MaxiCodeTables.getInt(datawords, MaxiCodeTables.COUNTRY_BYTES));
            String service = numberFormat.format(MaxiCodeTables.getInt(datawords, MaxiCodeTables.SERVICE_CLASS_BYTES));
            // The secondary message starts at dataword 10; the postcode, country and service class
            // are then spliced into this text.
            sb.append(MaxiCodeTables.getMessage(datawords, 10, 84));
            if (sb.toString().startsWith("")) {
                sb.insert(9, postcode + "" + country + "" + service + "");
            } else {
                sb.insert(0, postcode + "" + country + "" + service + "");
            }
        }
        String text = sb.toString();
        // The mode digit also serves as the error-correction level metadata.
        String level = String.valueOf(mode);
        Integer errors = errorsCorrected;
        ResultPoint[] points = MaxiCodeReader.EMPTY_POINTS;
        BarcodeFormat format = BarcodeFormat.MAXICODE;
        // The raw bytes are the datawords, without codewords 10 to 19.
        Result result = new Result(text, datawords, points, format);
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, errors);
        if (level != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, level);
        }
        return result;
    }

    /** Decodes without hints, as zxing's own MaxiCodeReader does. */
    @Override
    public final Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }

    /**
     * Clears nothing and leaves the decoder field as it is.
     */
    @Override 
    public final void reset() {
    }
}

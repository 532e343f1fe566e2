/*
 * Copies three static tables out of zxing's Aztec HighLevelEncoder once, when this class is first
 * loaded. The rest of the package can then use them as plain arrays.
 */
package dalralix;

import com.google.zxing.aztec.encoder.HighLevelEncoder;
import app.util.LibraryAccess;

/**
 * The Aztec mode tables of zxing's HighLevelEncoder (package-private there): latch codes between
 * modes (code in the low 16 bits, bit count above), shift codes, and the mode names.
 */
final class EncodingTables {
    /**
     * Each cast assumes the field's declared type. A mismatch throws during class initialisation,
     * and every later use of this class then fails.
     */
    static final int[][] TRANSITIONS = (int[][]) read("LATCH_TABLE");
    static final int[][] MODE_BITS = (int[][]) read("SHIFT_TABLE");
    static final String[] MODE_NAMES = (String[]) read("MODE_NAMES");

    private EncodingTables() {
    }

    private static Object read(String name) {
        return LibraryAccess.field(null, HighLevelEncoder.class, name);
    }
}

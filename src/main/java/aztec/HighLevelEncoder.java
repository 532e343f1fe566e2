/*
 * Exposes zxing's non-public Aztec tables by reading its static fields once, when the class loads.
 * reduceStates prunes candidate encode states so that only those not dominated by another kept
 * state survive.
 */
package aztec;

import dalralix.EncodeState;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import app.util.LibraryAccess;

/**
 * Tables and state pruning of the Aztec high-level encoder, read from zxing's HighLevelEncoder
 * (non-public there).
 */
public final class HighLevelEncoder {
    /** Per mode, the code of each byte value in that mode; 0 when the mode cannot encode it. */
    public static final int[][] LATCH_TABLE = (int[][]) read("CHAR_MAP");
    /** Shift code from one mode to another; -1 when no shift exists. */
    public static final int[][] SHIFT_TABLE = (int[][]) read("SHIFT_TABLE");

    private HighLevelEncoder() {
    }

    /**
     * Drops every state that another state can reach at no more cost; the newest kept states come
     * first.
     */
    public static List<EncodeState> reduceStates(Iterable<EncodeState> states) {
        // A linked list allows cheap insertion at the front and removal through the iterator while
        // the list is being scanned.
        LinkedList<EncodeState> result = new LinkedList<>();
        for (EncodeState newState : states) {
            boolean add = true;
            for (Iterator<EncodeState> iterator = result.iterator(); iterator.hasNext(); ) {
                EncodeState oldState = iterator.next();
                if (oldState.canReach(newState)) {
                    add = false;
                    break;
                }
                if (newState.canReach(oldState)) {
                    iterator.remove();
                }
            }
            if (add) {
                // Kept states are added at the front, so for input a, b, c where all survive, the
                // result is c, b, a.
                result.addFirst(newState);
            }
        }
        return result;
    }

    private static Object read(String name) {
        // A lookup failure throws during static initialisation, so this class fails to initialise.
        return LibraryAccess.field(null, com.google.zxing.aztec.encoder.HighLevelEncoder.class, name);
    }
}

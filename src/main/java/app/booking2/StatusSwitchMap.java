/*
 * Fills a table from each OperationStatus ordinal to a case number: 1 for SUCCESS, 2 for FAILED, 3
 * for ABORTED, and 0 for any other status.
 */
package app.booking2;

import com.albelix.myfitapplib.model.gs.OperationStatus;

public abstract class StatusSwitchMap {

    // Maps each status ordinal to its switch case index
    public static final int[] STATUS_INDEX = new int[OperationStatus.values().length];

    static {
        // Each entry has its own try, so a missing constant raises NoSuchFieldError for that entry
        // only and leaves its slot at 0.
        try {
            STATUS_INDEX[OperationStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_INDEX[OperationStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_INDEX[OperationStatus.ABORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

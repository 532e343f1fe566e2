/*
 * Maps each OperationStatus ordinal to a case number for switch statements: SUCCESS 1, FAILED 2,
 * ABORTED 3, and 0 for any other constant.
 */
package app.booking2;

import com.albelix.myfitapplib.model.gs.OperationStatus;

public abstract class ResultStatusSwitchMap {
    // Switch case index for each ResultStatus ordinal
    public static final int[] $SwitchMap$com$albelix$myfitapplib$model$gs$ResultStatus = new int[OperationStatus.values().length];

    static {
        // Each entry sits in its own try block, so a constant missing at run time only leaves its
        // slot at 0.
        try {
            $SwitchMap$com$albelix$myfitapplib$model$gs$ResultStatus[OperationStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$myfitapplib$model$gs$ResultStatus[OperationStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$myfitapplib$model$gs$ResultStatus[OperationStatus.ABORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

package app.booking2;

import com.albelix.myfitapplib.model.gs.ResultStatus;

public abstract class ResultStatusSwitchMap {
    // Switch case index for each ResultStatus ordinal
    public static final int[] $SwitchMap$com$albelix$myfitapplib$model$gs$ResultStatus = new int[ResultStatus.values().length];

    static {
        try {
            $SwitchMap$com$albelix$myfitapplib$model$gs$ResultStatus[ResultStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$myfitapplib$model$gs$ResultStatus[ResultStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$myfitapplib$model$gs$ResultStatus[ResultStatus.ABORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

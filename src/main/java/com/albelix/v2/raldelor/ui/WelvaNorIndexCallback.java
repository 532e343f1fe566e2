/*
 * Callback that receives a day index as a boxed Integer and forwards it to selectDay on the
 * captured view model, returning Unit.
 */
package com.albelix.v2.raldelor.ui;

import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class WelvaNorIndexCallback implements Function1 {
    public final int kind;
    public final RaldeLorViewModel viewModel;

    public WelvaNorIndexCallback(RaldeLorViewModel raldeLorViewModel, int kind) {
        this.kind = kind;
        this.viewModel = raldeLorViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // Both kind values lead to selectDay. A null or non-Integer argument throws here before
        // the view model is reached.
        int intValue = ((Integer) value).intValue();
        switch (kind) {
            case 0:
                this.viewModel.selectDay(intValue);
                return Unit.INSTANCE;
            default:
                this.viewModel.selectDay(intValue);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Zero-argument action that picks one of three WelvaNorLeadViewModel calls by the captured kind
 * and returns Unit.
 */
package com.albelix.v2.raldelor.ui;

import androidx.lifecycle.ViewModelKt;
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class WelvaNorViewAction implements Function0 {
    public final int kind;
    public final WelvaNorLeadViewModel viewModel;

    public WelvaNorViewAction(WelvaNorLeadViewModel welvaNorLeadViewModel, int kind) {
        this.kind = kind;
        this.viewModel = welvaNorLeadViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 retries the config and kind 1 retries the last continue action. Any other value,
        // negative ones included, resets the continue API state.
        switch (kind) {
            case 0:
                WelvaNorLeadViewModel welvaNorLeadViewModel = this.viewModel;
                welvaNorLeadViewModel.retryConfig();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.retryLastContinueAction();
                return Unit.INSTANCE;
            default:
                this.viewModel.resetContinueApiState();
                return Unit.INSTANCE;
        }
    }
}

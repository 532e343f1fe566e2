package com.albelix.v2.raldelor.ui;

import androidx.lifecycle.ViewModelKt;
import com.albelix.v2.raldelor.viewmodel.WelvaNorActionJob;
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

/**
 * A parameterless action that uses kind to choose what to run against one view model.
 */
public final class WelvaNorLoadAction implements Function0 {
    public final int kind;
    public final WelvaNorViewModel viewModel;

    public WelvaNorLoadAction(WelvaNorViewModel welvaNorViewModel, int kind) {
        this.kind = kind;
        this.viewModel = welvaNorViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 loads the offer directly. Every other value launches WelvaNorActionJob in the
        // view model scope, so the job is cancelled when the view model is cleared.
        switch (kind) {
            case 0:
                this.viewModel.loadWelvaNor();
                return Unit.INSTANCE;
            default:
                WelvaNorViewModel welvaNorViewModel = this.viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(welvaNorViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WelvaNorActionJob(welvaNorViewModel, null));
                return Unit.INSTANCE;
        }
    }
}

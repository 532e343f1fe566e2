/*
 * Zero-argument action bound to an NpsViewModel: id 0 starts an eligibility fetch in a coroutine,
 * and any other id sends a close event.
 */
package com.albelix.v2.nps;

import androidx.lifecycle.ViewModelKt;
import com.albelix.v2.nps.vm.CloseEvent;
import com.albelix.v2.nps.vm.FetchEligibilityBlock;
import com.albelix.v2.nps.vm.NpsViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NpsViewModelAction implements Function0 {
    public final int actionId; public final NpsViewModel viewModel;

    @Override
    public final Object invoke() {
        switch(this.actionId) {
            // The fetch runs in the view model's scope with an empty context and default start, so
            // it is scheduled at once and is cancelled when that scope is cleared.
            case 0: { NpsViewModel viewModel = this.viewModel; BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchEligibilityBlock(viewModel, null)); return Unit.INSTANCE; }
            default: this.viewModel.handleEvent(CloseEvent.INSTANCE); return Unit.INSTANCE;
        }
    }

    public NpsViewModelAction(NpsViewModel viewModel, int actionId) { this.actionId = actionId; this.viewModel = viewModel; }
}

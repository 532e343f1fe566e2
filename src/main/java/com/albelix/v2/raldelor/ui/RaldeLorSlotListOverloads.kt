package com.albelix.v2.raldelor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.trial.WelvaNorServiceItem
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel

/**
 * Trial-offer slots of [service] from day [startDay], under the argument names of the route
 * content. The list's own day taps keep their default; [onSlotSelected] is kept for the route,
 * as the list takes no slot callback.
 */
@Composable
fun RaldeLorSlotList(
    viewModel: RaldeLorViewModel,
    service: WelvaNorServiceItem,
    startDay: Int,
    onBack: () -> Unit,
    onSlotSelected: (Any?) -> Unit,
) {
    // Default bit 0x10: onDayClick is left out.
    RaldeLorSlotList(viewModel, service, startDay, onBack, null, currentComposer, 0, 0x10)
}

package com.albelix.v2.raldelor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.trial.WelvaNorServiceItem
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel

/**
 * Trial-offer slots of [service] over [startDay] calendar days from today, under the argument names of the route
 * content: the list hands a tapped slot to [onSlotSelected].
 */
@Composable
fun RaldeLorSlotList(
    viewModel: RaldeLorViewModel,
    service: WelvaNorServiceItem,
    startDay: Int,
    onBack: () -> Unit,
    onSlotSelected: (Any?) -> Unit,
) {
    // The list's fifth parameter is its slot click, whatever its name says.
    @Suppress("UNCHECKED_CAST")
    RaldeLorSlotList(viewModel, service, startDay, onBack, onSlotSelected as (Int) -> Unit, currentComposer, 0, 0)
}

/*
 * Refreshes the cart count for the current program, marks the sessions list for reload on back,
 * then reloads session details.
 */
package com.albelix.v2.sessionDetail.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Same as RefreshCartCountAndReload but does NOT set FlagHolder.instance.secondFlag.
 */
class RefreshCartCountAndReloadDetail(private val model: BCSessionDetailViewModel) {
    suspend operator fun invoke() {
        val programId = model._ui.value.session.programId
        model.onCartCountShouldRefresh(programId)
        model.markSessionsListReloadOnBack()
        // This is launched in viewModelScope, so invoke returns before the reload completes.
        model.viewModelScope.launch { model.loadSessionDetail(false) }
    }
}

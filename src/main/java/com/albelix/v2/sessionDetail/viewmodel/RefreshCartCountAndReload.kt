package com.albelix.v2.sessionDetail.viewmodel

import com.albelix.utils.FlagHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 *  1. Refresh cart count.
 *  2. Mark the sessions list for reload on back navigation.
 *  3. Set FlagHolder.instance.secondFlag = true.
 *  4. Reload session details in the view model scope.
 */

class RefreshCartCountAndReload(private val model: BCSessionDetailViewModel) {
    suspend operator fun invoke() {
        val programId = model._ui.value.session.programId

        // Refresh cart count
        model.onCartCountShouldRefresh(programId)

        // Mark the sessions list for reload on back navigation
        model.markSessionsListReloadOnBack()

        // Only this variant sets the flag; the detail-only variant leaves it untouched.
        FlagHolder.instance.secondFlag = true

        // Launched in the view model scope, so invoke returns before the reload finishes and the
        // reload is not tied to the caller's coroutine.
        model.viewModelScope.launch {
            model.loadSessionDetail(false)
        }
    }
}

/*
 * Refreshes the session detail after a cart change when the reload flag is true, then clears the
 * flag in saved state.
 */
package com.albelix.v2.sessionDetail

import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle

import com.albelix.v2.sessionDetail.viewmodel.SessionDetailActions

class ReloadAfterCartEffect(private val vm: SessionDetailActions, private val detailSavedStateHandle: SavedStateHandle, private val reloadAfterCart: State<Boolean>) {
    suspend fun invoke() {
        if (reloadAfterCart.value) {
            vm.refreshAfterCartChanged()
            // Reached only after the refresh call returns, so a refresh that throws leaves the key
            // unchanged.
            detailSavedStateHandle.set("sessions_should_reload", false)
        }
    }
}

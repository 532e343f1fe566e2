/*
 * Reloads sessions when either flag is set, raising a loading flag during the fetch and then
 * clearing the two saved-state keys.
 */
package com.albelix.v2.sessions.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle
import com.albelix.v2.sessions.viewmodel.SessionListActions
import com.albelix.v2.sessions.viewmodel.SessionsViewModel

internal suspend fun reload(
    shouldReloadFromDetail: State<Boolean>,
    shouldClearDayCache: State<Boolean>,
    vm: SessionListActions,
    listSavedStateHandle: SavedStateHandle,
    isBackRefreshLoading: MutableState<Boolean>
) {
    if (shouldReloadFromDetail.value || shouldClearDayCache.value) {
        isBackRefreshLoading.value = true
        // Other SessionListActions implementations always get false here, even when
        // shouldClearDayCache is set.
        val clearDayCache = shouldClearDayCache.value && vm is SessionsViewModel
        vm.getSessions(true, clearDayCache)

        isBackRefreshLoading.value = false
        // Both keys are reset even when only one flag triggered the reload.
        listSavedStateHandle.set("sessions_should_reload", false)
        listSavedStateHandle.set("sessions_clear_day_cache", false)
    }
}

/*
 * Reloads sessions through getSessions while the pull-refresh flag is true; the finally block
 * clears the flag even if loading throws.
 */
package com.albelix.v2.sessions.ui

import androidx.compose.runtime.MutableState
import com.albelix.v2.sessions.viewmodel.SessionListActions

suspend fun RefreshSessionsCoroutine(
    vm: SessionListActions,
    isListPullRefreshing: MutableState<Boolean>,
) {
    isListPullRefreshing.value = true
    try {
        vm.getSessions(true, false)
    } finally {
        isListPullRefreshing.value = false
    }
}

/*
 * Fetches sessions with both flags false, only when hasMoreSessions reports false.
 */
package com.albelix.v2.sessions.ui

import com.albelix.v2.sessions.viewmodel.SessionListActions

internal suspend fun reloadOnFilterChange(vm: SessionListActions) {
    if (!vm.hasMoreSessions()) {
        vm.getSessions(false, false)
    }
}

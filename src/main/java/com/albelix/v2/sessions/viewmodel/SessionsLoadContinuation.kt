/*
 * Holds one day id and, when invoked inside a coroutine scope, loads that day's sessions with
 * false.
 */
package com.albelix.v2.sessions.viewmodel

import kotlinx.coroutines.CoroutineScope

// Target: loadDaySessions(id, false)
class SessionsLoadContinuation(private val viewModel: SessionsViewModel, private val id: Int) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.loadDaySessions(id, false)
    }
}

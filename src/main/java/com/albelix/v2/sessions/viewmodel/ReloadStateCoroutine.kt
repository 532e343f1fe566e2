/*
 * Delegates to the view model's session reset when invoked.
 */
package com.albelix.v2.sessions.viewmodel

class ReloadStateCoroutine (
    private val viewModel: SessionsViewModel
) {
    suspend operator fun invoke() {
        viewModel.resetSessions()
    }
}

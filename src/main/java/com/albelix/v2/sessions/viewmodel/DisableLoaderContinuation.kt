/*
 * Suspend callable whose every call refreshes the held view model's sessions with false.
 */
package com.albelix.v2.sessions.viewmodel

// Target: refreshSessionsWithLoader(false)
class DisableLoaderContinuation(private val viewModel: SessionsViewModel) {
    suspend operator fun invoke() = viewModel.refreshSessionsWithLoader(false)
}

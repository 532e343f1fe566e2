/*
 * Suspend callable whose every call refreshes the held view model's sessions with true.
 */
package com.albelix.v2.sessions.viewmodel

// Target: refreshSessionsWithLoader(true)
class EnableLoaderContinuation(private val viewModel: SessionsViewModel) {
    suspend operator fun invoke() = viewModel.refreshSessionsWithLoader(true)
}

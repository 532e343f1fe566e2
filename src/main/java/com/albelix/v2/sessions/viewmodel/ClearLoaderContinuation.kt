/*
 * Wraps a SessionsViewModel as a suspend callable that requests a refresh with false.
 */
package com.albelix.v2.sessions.viewmodel

// Target: refreshSessionsWithLoader(false)
class ClearLoaderContinuation(private val viewModel: SessionsViewModel) {
    suspend operator fun invoke() = viewModel.refreshSessionsWithLoader(false)
}

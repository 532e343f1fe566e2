/*
 * Delegates to the view model to load linked members when invoked.
 */
package com.albelix.v2.sessions.viewmodel

class InvokeViewModelCoroutine(
    private val viewModel: SessionsViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadLinkedMembers()
    }
}

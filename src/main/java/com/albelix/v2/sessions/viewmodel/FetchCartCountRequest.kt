/*
 * Fetches a program's cart count into the count flow, and on failure the previous count stays.
 */
package com.albelix.v2.sessions.viewmodel

private class FetchCartCountRequest(
    private val viewModel: SessionsViewModel,
    private val programId: String
) {
    suspend fun execute() {
        viewModel.cartCountRepository.fetchCartCount(programId)
            .onSuccess { count -> viewModel.cartItemCountFlow.value = count }
    }
}

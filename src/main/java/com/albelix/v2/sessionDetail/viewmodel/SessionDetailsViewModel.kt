/*
 * Drives the session detail screen by turning the session's status into booking and cart actions
 * and by loading prices for its slot reference. Construction sets button state first and then
 * launches a price load in viewModelScope. Each fetch writes prices and hasTriedFetchingPrice into
 * _ui and then recomputes button state. loadPrice() shows _showLoader around the fetch; the
 * overload that takes a slot reference does not.
 */
package com.albelix.v2.sessionDetail.viewmodel

import androidx.lifecycle.viewModelScope
import app.sessions.status.AvailableStatus
import app.sessions.status.BookedStatus
import app.sessions.status.ChangedStatus
import app.sessions.status.CustomStatus
import app.sessions.status.FullStatus
import app.sessions.status.InCartStatus
import app.sessions.status.NoStatus
import app.sessions.status.OnAlertListStatus
import app.sessions.status.UnpaidStatus
import com.albelix.module.Module
import com.albelix.v2.sessionDetail.repository.SessionPriceRepository
import com.albelix.v2.sessions.model.SessionListItemPresentable
import kotlinx.coroutines.launch

class SessionDetailsViewModel(
    private val repository: SessionPriceRepository,
    session: SessionListItemPresentable,
    module: Module?,
) : SessionDetailBaseViewModel(session, module) {

    override val showBCButtons = false

    init {
        // Runs synchronously before the price load is launched, so the buttons already reflect the
        // status while prices are still loading.
        updateButtonState()

        viewModelScope.launch {
            loadPrice()
        }
    }

    open fun updateButtonState() {
        val status = _ui.value.session.status

        var bookableStatus = BookingState.NONE
        var cartAction = SessionAction.NONE

        // For example, AvailableStatus gives BOOKABLE and ADD, InCartStatus keeps NONE for booking
        // and gives REMOVE, and each status in the last branch keeps both at NONE.
        when (status) {
            is AvailableStatus -> {
                bookableStatus = BookingState.BOOKABLE
                cartAction = SessionAction.ADD
            }

            is BookedStatus -> {
                bookableStatus = BookingState.CANCELLABLE
            }

            is FullStatus -> {
                bookableStatus = BookingState.FULL
            }

            is InCartStatus -> {
                cartAction = SessionAction.REMOVE
            }

            // Statuses that require no action
            null,
            NoStatus,
            is OnAlertListStatus,
            is ChangedStatus,
            is UnpaidStatus,
            is CustomStatus,
            -> Unit
        }

        // Called for every status, including the no-action ones, which pass NONE for both values.
        applyBookAndCartState(bookableStatus, cartAction)
    }

    suspend fun loadPrice() {
        _showLoader.value = true

        // Read from the current state at call time rather than captured at construction.
        val slotReference = _ui.value.session.slotReference

        fetchPrice(slotReference)

        _showLoader.value = false
    }

    /**
     * Fetches for an explicit slot reference without touching _showLoader.
     */
    override fun loadPrice(slotReference: String?) {
        viewModelScope.launch { fetchPrice(slotReference) }
    }

    /**
     * Reloads prices with the loader shown, using the session's own slot reference.
     */
    override fun refreshAfterCartChanged() {
        viewModelScope.launch { loadPrice() }
    }

    internal suspend fun fetchPrice(slotReference: String?) {
        if (slotReference.isNullOrBlank()) {
            // If a price slot reference is not present then we can't fetch slots.
            // So set prices to null and return.
            _ui.value = _ui.value.copy(
                prices = null,
                hasTriedFetchingPrice = true
            )

            // Buttons are still recomputed, so a skipped fetch leaves the same kind of state as a
            // completed one.
            updateButtonState()
            return
        }

        // The reference is the repository's single query parameter, under the key slotReference.
        val queryMap = mapOf("slotReference" to slotReference)

        val prices = repository.fetchPriceForSession(queryMap)

        // A failed result becomes null prices through getOrNull while hasTriedFetchingPrice is
        // still set, so a failed fetch and a missing reference leave the same state.
        _ui.value = _ui.value.copy(
            prices = prices.getOrNull(),
            hasTriedFetchingPrice = true
        )

        updateButtonState()
    }

    /** fetchPrice under the JVM name that the decompiled FetchPriceContinuation resumes. */
    @JvmName("fetchPrice")
    suspend fun fetchPriceResumed(slotReference: String?) = fetchPrice(slotReference)

    companion object {
        /** Static accessor for loadPrice, as the decompiled LoadPriceContinuation calls it. */
        @JvmStatic
        @JvmName("access\$loadPrice")
        suspend fun accessLoadPrice(viewModel: SessionDetailsViewModel) = viewModel.loadPrice()
    }
}

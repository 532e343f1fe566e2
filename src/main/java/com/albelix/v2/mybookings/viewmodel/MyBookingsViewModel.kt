/*
 * Drives a bookings screen that shows upcoming, waiting and past lists. Upcoming and waiting load
 * first, with the loading indicator. Past is fetched only when tab 2 is first opened, on refresh
 * or on a paging call. Every load writes into one shared MyBookingsListsState through copy, so
 * each load replaces only its own lists. Each load also sets its own failure flag and the shared
 * loadError message. If tab 2 is tapped while the first load still shows the indicator, the
 * request is held in pastLoadPending and served at the end of loadUpcoming. A separate coroutine
 * sets the multi-bookings filter flag from a member count.
 */
package com.albelix.v2.mybookings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.MyBookingsListsState
import com.albelix.module.SessionModule
import com.albelix.v2.mybookings.data.MemberCountRepository
import com.albelix.v2.mybookings.repository.MyBookingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyBookingsViewModel(
    private val repository: MyBookingsRepository,
    private val sessionModule: SessionModule?,
    private val eventIdFromDeepLink: String?,
    private val deepLinkType: String?,
) : ViewModel(), MyBookingsUiState {

    // ── State ─────────────────────────────────────────────────────────────────

    private val _isMultiBookingsFilterAvailable = MutableStateFlow(false)
    override val isMultiBookingsFilterAvailable: StateFlow<Boolean> =
        _isMultiBookingsFilterAvailable.asStateFlow()

    private val _lists = MutableStateFlow(MyBookingsListsState())
    override val lists: StateFlow<MyBookingsListsState> = _lists.asStateFlow()

    /**
     * Starts true because init launches the first load asynchronously, so the screen shows loading
     * before that coroutine sets the flag itself.
     */
    private val _isLoading = MutableStateFlow(true)
    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isPastLoading = MutableStateFlow(false)
    override val isPastLoading: StateFlow<Boolean> = _isPastLoading.asStateFlow()

    private val _hasLoadedPast = MutableStateFlow(false)
    override val hasLoadedPast: StateFlow<Boolean> = _hasLoadedPast.asStateFlow()

    private val _loadError = MutableStateFlow<String?>(null)
    override val loadError: StateFlow<String?> = _loadError.asStateFlow()

    /** Upcoming/waiting request failed. */
    private val _upcomingRequestFailed = MutableStateFlow(false)
    override val upcomingRequestFailed: StateFlow<Boolean> = _upcomingRequestFailed.asStateFlow()

    private val _pastRequestFailed = MutableStateFlow(false)
    override val pastRequestFailed: StateFlow<Boolean> = _pastRequestFailed.asStateFlow()

    // ── Pending internals ─────────────────────────────────────────────────────

    private var hasLoadedUpcoming = false
    /**
     * Set by onTabSelected when tab 2 is opened during the initial load; read and cleared at the
     * end of loadUpcoming.
     */
    private var pastLoadPending   = false

    // ── Init ──────────────────────────────────────────────────────────────────

    init { startLoading() }

    // ── Loading ───────────────────────────────────────────────────────────────

    fun startLoading() {
        // Resets every load flag, so both lists are treated as unloaded and past is fetched again
        // the next time tab 2 is selected.
        hasLoadedUpcoming = false
        _hasLoadedPast.value = false
        pastLoadPending = false
        _isPastLoading.value = false
        _loadError.value = null
        _upcomingRequestFailed.value = false
        _pastRequestFailed.value = false

        val module = sessionModule
        // The filter is offered only when multi-bookings is enabled and more than one member is
        // counted; a failed fetch counts as 0 and hides it. For example, a count of 1 gives false
        // and a count of 3 gives true.
        if (module?.isMultiBookingsEnabled == true) {
            viewModelScope.launch {
                val count = try {
                    MemberCountRepository.INSTANCE.fetchMemberCount(module) as Int
                } catch (_: Exception) { 0 }
                _isMultiBookingsFilterAvailable.value = count > 1
            }
        } else {
            _isMultiBookingsFilterAvailable.value = false
        }

        viewModelScope.launch {
            // Empties all three lists before reloading, so entries from an earlier load are not
            // shown; past stays empty until it is fetched again.
            _lists.value = MyBookingsListsState()
            // STEP 1: load upcoming + waiting with the loading indicator shown.
            loadUpcoming(force = true, showLoading = true)
        }
    }

    // ── Tab selection ─────────────────────────────────────────────────────────

    override fun onTabSelected(tab: Int) {
        // Only tab index 2 starts a lazy past load, and only until hasLoadedPast becomes true.
        if (tab != 2 || _hasLoadedPast.value) return
        // While the initial load is running, the request is queued instead of starting a second
        // request at the same time.
        if (_isLoading.value) { pastLoadPending = true; return }
        _isPastLoading.value = true
        viewModelScope.launch {
            try { loadPast(force = false, showLoading = true) }
            finally { _isPastLoading.value = false }
        }
    }

    // ── Pull-to-refresh ───────────────────────────────────────────────────────

    override suspend fun pullToRefresh(tab: Int) {
        // Tabs 0 and 1 both reload the upcoming and waiting pair, because one repository call
        // returns both; any other index does nothing.
        when (tab) {
            0, 1 -> loadUpcoming(force = true, showLoading = false)
            2    -> loadPast(force = true, showLoading = false)
        }
    }

    override fun loadBookings(initial: Boolean, isAllBookings: Boolean, isFilterChanged: Boolean) {
        // A new filter invalidates the past list too, so it is fetched again when approached.
        if (isFilterChanged) _hasLoadedPast.value = false
        // The repository serves the whole list in one request, so a later page (initial = false)
        // finds the list already loaded and fetches nothing.
        viewModelScope.launch { loadUpcoming(force = initial || isFilterChanged, showLoading = initial) }
    }

    override fun loadPastBookings(initial: Boolean, isAllBookings: Boolean) {
        // Ignores calls while a past load is running; the finally clears the flag even if loadPast
        // throws or the coroutine is cancelled.
        if (_isPastLoading.value) return
        _isPastLoading.value = true
        viewModelScope.launch {
            try { loadPast(force = initial, showLoading = false) }
            finally { _isPastLoading.value = false }
        }
    }

    /** Opens the tapped booking's appointment or session detail on [navController]. */
    fun onBookingClick(booking: app.booking.BookingCardModel, navController: androidx.navigation.NavHostController) =
        com.albelix.v2.mybookings.ui.BookingCardClickHandler(navController, this).invoke(booking)

    override fun refresh() {
        viewModelScope.launch {
            loadUpcoming(force = true, showLoading = false)
            // The past list is only refreshed once it has been loaded.
            if (_hasLoadedPast.value) loadPast(force = true, showLoading = false)
        }
    }

    // ── Load functions ────────────────────────────────────────────────────────

    /**
     * STEP 1 — fetch upcoming + waiting.
     * After it finishes: if a past load was queued, run it with showLoading = true.
     */
    suspend fun loadUpcoming(force: Boolean, showLoading: Boolean) {
        // Without force, an already loaded list returns at once and the repository is not called.
        if (!force && hasLoadedUpcoming) return
        if (showLoading) _isLoading.value = true
        _loadError.value = null
        _upcomingRequestFailed.value = false
        // The suspend call runs inside the caller's coroutine, so the queued past load below
        // starts only after this result is applied.
        val result = repository.loadUpcomingAndWaiting(sessionModule)
        result.fold(
            {
                _lists.value = _lists.value.copy(
                    upcoming = it.upcoming,
                    waiting  = it.waiting,
                )
                hasLoadedUpcoming = true
                _upcomingRequestFailed.value = false
            },
            { error ->
                _loadError.value = error.message ?: error.toString()
                // The lists are emptied only for a foreground load or when nothing was loaded
                // before. A failed background refresh keeps the old entries but still sets the
                // message and the failure flag.
                if (showLoading || !hasLoadedUpcoming) {
                    _lists.value = _lists.value.copy(upcoming = emptyList(), waiting = emptyList())
                }
                _upcomingRequestFailed.value = true
            },
        )
        if (showLoading) _isLoading.value = false

        // STEP 2 — if the user already tapped "Past" while step 1 was running, load past now.
        if (pastLoadPending && !_hasLoadedPast.value) {
            // Cleared before the call so the queued load runs only once. It runs whether upcoming
            // succeeded or failed.
            pastLoadPending = false
            _isPastLoading.value = true
            try { loadPast(force = false, showLoading = true) }
            finally { _isPastLoading.value = false }
        }
    }

    suspend fun loadPast(force: Boolean, showLoading: Boolean) {
        if (!force && _hasLoadedPast.value) return
        if (showLoading) _isLoading.value = true
        // loadError is shared with upcoming, so starting a past load also clears a message left by
        // a failed upcoming load.
        _loadError.value = null
        _pastRequestFailed.value = false
        val result = repository.loadPast(sessionModule)
        result.fold(
            {
                _lists.value = _lists.value.copy(past = it)
                // Setting this stops later onTabSelected calls and lets refresh reload past as
                // well.
                _hasLoadedPast.value = true
                _pastRequestFailed.value = false
            },
            { error ->
                _loadError.value = error.message ?: error.toString()
                // Do not wipe a previously-loaded list on pull-to-refresh error (same as upcoming).
                if (showLoading || !_hasLoadedPast.value) {
                    _lists.value = _lists.value.copy(past = emptyList())
                }
                _pastRequestFailed.value = true
            },
        )
        if (showLoading) _isLoading.value = false
    }
}

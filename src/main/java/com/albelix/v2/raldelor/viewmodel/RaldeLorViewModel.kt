/*
 * Drives a day-by-day slot calendar for one service. loadSlotsForRange resets a range of dates
 * starting today, maps each date to a day id and fetches only the first day; selectDay and
 * refreshFetchedDays later fetch other days through fetchSlotsForDay. Each accepted response is
 * merged into slotsByDayId, and the calendar items are rebuilt from all cached slots.
 * fetchedApiDays, the range bounds and the rangeLoads counter are shared by these coroutines, and
 * a fetch whose counter is stale is discarded. The other calls do nothing until a range load has
 * set lastService and the range bounds.
 */
package com.albelix.v2.raldelor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.v2.raldelor.repository.WelvaNorRepository
import com.albelix.v2.utility.ErrorState
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadState
import com.albelix.v2.utility.SuccessState
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.trial.WelvaNorServiceItem
import app.trial.WelvaNorSlotItem
import com.albelix.v2.sessions.model.MFACalendarDataProtocol

class RaldeLorViewModel(
    private val repository: WelvaNorRepository
) : ViewModel() {

    /**
     * Holds SuccessState with the calendar items after a range load, or ErrorState from a failed
     * load, refresh or day selection.
     */
    internal val _loadState = MutableStateFlow<LoadState<Any>>(IdleState)
    val loadState: StateFlow<LoadState<Any>> = _loadState.asStateFlow()

    /**
     * Raised only around range loads and refreshes; a fetch started by selectDay reports through
     * fetchingDayId instead.
     */
    internal val _showLoader = MutableStateFlow(false)
    val showLoader: StateFlow<Boolean> = _showLoader.asStateFlow()

    internal val _slotsByDayId = MutableStateFlow<Map<Int, List<WelvaNorSlotItem>>>(emptyMap())
    val slotsByDayId: StateFlow<Map<Int, List<WelvaNorSlotItem>>> = _slotsByDayId.asStateFlow()

    internal val _calendarItems = MutableStateFlow<List<MFACalendarDataProtocol>>(emptyList())
    val calendarItems: StateFlow<List<MFACalendarDataProtocol>> = _calendarItems.asStateFlow()

    internal val _selectedDayId = MutableStateFlow(0)
    val selectedDayId: StateFlow<Int> = _selectedDayId.asStateFlow()

    private val _fetchingDayId = MutableStateFlow<Int?>(null)
    val fetchingDayId: StateFlow<Int?> = _fetchingDayId.asStateFlow()

    internal val _dayIdToDate = MutableStateFlow<Map<Int, LocalDate>>(emptyMap())
    /**
     * Dates whose responses were accepted for the current range; fetchSlotsForDay skips these,
     * which prevents duplicate fetches.
     */
    internal val fetchedApiDays = mutableSetOf<LocalDate>()
    internal var calendarRangeStart: LocalDate? = null
    internal var calendarRangeEndInclusive: LocalDate? = null
    /**
     * Service id (null becomes "") and clamped day count of the last range whose first-day fetch
     * succeeded.
     */
    internal var slotsRangeLoadedKey: Pair<String, Int>? = null
    private var rangeLoads = 0

    private var lastService: WelvaNorServiceItem? = null
    private var lastNumberOfCalendarDays: Int? = null

    fun loadSlotsForRange(service: WelvaNorServiceItem, numberOfCalendarDays: Int, force: Boolean) {
        // For example, 0 becomes 1 and 400 becomes 366.
        val days = numberOfCalendarDays.coerceIn(1, 366)
        val key = (service.serviceId ?: "") to days
        // The key is set only after a successful load, so a range that failed is loaded again even
        // without force.
        if (!force && slotsRangeLoadedKey == key) return
        // Stored before the coroutine starts, so reloadLastRange and selectDay can use them right
        // away.
        lastService = service
        lastNumberOfCalendarDays = days
        viewModelScope.launch {
            _showLoader.value = true
            try {
                // Bumped before the reset, so a fetch still running for the previous range fails
                // its counter check and its slots are not merged.
                rangeLoads++
                val start = LocalDate.now()
                // The end is inclusive: with days = 7, the range is today through today plus 6.
                val end = start.plusDays((days - 1).toLong())
                calendarRangeStart = start
                calendarRangeEndInclusive = end
                fetchedApiDays.clear()
                _slotsByDayId.value = emptyMap()
                // Day ids are SlotMapper ids (yyyyMMdd) of the days from today on, one per day in a
                // seven-day range.
                _dayIdToDate.value = (0 until days).map { start.plusDays(it.toLong()) }.associateBy { SlotMapper.dayIdOf(it) }
                // Built without slots, so the whole empty range can be shown before any response
                // arrives.
                _calendarItems.value = SlotMapper.buildCalendarItems(start, end, emptyList())
                _selectedDayId.value = SlotMapper.dayIdOf(start)
                // Only today is fetched here; the other days are fetched when they are selected.
                fetchSlotsForDay(service, _selectedDayId.value, markFetching = false)
                slotsRangeLoadedKey = key
                _loadState.value = SuccessState(_calendarItems.value)
            } catch (e: Exception) {
                _loadState.value = ErrorState(e)
            } finally {
                _showLoader.value = false
            }
        }
    }

    fun refreshFetchedDays() {
        val service = lastService ?: return
        val start = calendarRangeStart ?: return
        val end = calendarRangeEndInclusive ?: return
        val daysToRefresh = fetchedApiDays.toMutableSet()
        // The selected day is always refreshed. When nothing was fetched yet, every day of the
        // range is refreshed.
        _dayIdToDate.value[_selectedDayId.value]?.let { daysToRefresh.add(it) }
        if (daysToRefresh.isEmpty()) daysToRefresh.addAll(_dayIdToDate.value.values)
        if (daysToRefresh.isEmpty()) return
        viewModelScope.launch {
            _showLoader.value = true
            try {
                // Drop the cached slots of these days so they are fetched again
                val dayIds = _dayIdToDate.value.filterValues { it in daysToRefresh }.keys
                // This must happen before fetching, or fetchSlotsForDay would return at its
                // fetchedApiDays check.
                fetchedApiDays.removeAll(daysToRefresh)
                _slotsByDayId.update { it - dayIds }
                _calendarItems.value = SlotMapper.buildCalendarItems(start, end, _slotsByDayId.value.values.flatten())
                // Days are fetched one after another, and the first exception stops the remaining
                // days.
                dayIds.forEach { dayId -> fetchSlotsForDay(service, dayId, markFetching = false) }
            } catch (e: Exception) {
                _loadState.value = ErrorState(e)
            } finally {
                _showLoader.value = false
            }
        }
    }

    fun reloadLastRange() {
        val service = lastService ?: return
        val days = lastNumberOfCalendarDays ?: return
        loadSlotsForRange(service, days, true)
    }

    fun selectDay(dayId: Int) {
        // The selection changes even when the fetch below is skipped.
        if (_selectedDayId.value == dayId) return
        _selectedDayId.value = dayId
        val service = lastService ?: return
        val date = _dayIdToDate.value[dayId] ?: return
        if (date in fetchedApiDays) return
        viewModelScope.launch {
            try {
                fetchSlotsForDay(service, dayId, markFetching = true)
            } catch (e: Exception) {
                _loadState.value = ErrorState(e)
            }
        }
    }

    internal suspend fun fetchSlotsForDay(service: WelvaNorServiceItem, dayId: Int, markFetching: Boolean) {
        val date = _dayIdToDate.value[dayId] ?: return
        val start = calendarRangeStart ?: return
        val end = calendarRangeEndInclusive ?: return
        if (date in fetchedApiDays) return
        if (markFetching) _fetchingDayId.value = dayId
        // This snapshot is compared after the suspending call to detect a range reload made in
        // between.
        val load = rangeLoads
        try {
            val response = repository.fetchWelvaNorSlots(service, date.format(DateTimeFormatter.ISO_LOCAL_DATE))
            // A response for a range that has since been reloaded is dropped.
            if (rangeLoads != load) return
            // One response may fill several day ids, as long as they fall inside the range bounds.
            val newMap = SlotMapper.groupSlotsByDayId(response.slotsOrEmpty(), start, end, _dayIdToDate.value)
            // The date is marked only after a response is accepted, so a failed or discarded fetch
            // can be retried.
            fetchedApiDays.add(date)
            _slotsByDayId.update { current ->
                val merged = current.toMutableMap()
                newMap.forEach { (id, newSlots) ->
                    val existing = merged[id] ?: emptyList()
                    merged[id] = SlotMapper.mergeSlots(existing, newSlots)
                }
                merged
            }
            _calendarItems.value = SlotMapper.buildCalendarItems(start, end, _slotsByDayId.value.values.flatten())
        } finally {
            // Cleared in finally, so the indicator is also reset when the fetch throws.
            if (markFetching) _fetchingDayId.value = null
        }
    }

    fun formatSlotStartTime(startTime: String?): String {
        // Unparseable input is returned unchanged, and null becomes an empty string.
        val odt = SlotMapper.parseOffsetDateTime(startTime) ?: return startTime ?: ""
        // Uses the local time at the parsed offset without converting zones, so
        // 2024-05-01T09:30+02:00 gives "09:30".
        return odt.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))
    }

    companion object
}

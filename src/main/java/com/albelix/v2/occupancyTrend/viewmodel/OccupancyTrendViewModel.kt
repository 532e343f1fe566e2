/*
 * Keeps the occupancy screen's state in a StateFlow and rebuilds it from a cached trend response.
 * At construction it launches ensureInitialized in viewModelScope. Other code can write both the
 * cache (setCachedTrendResponse) and the state (getMutableUiState). selectDay reads the cache
 * three ways: through calendarAnchors, slotsForDay and buildUiState. So the cache must be set
 * before selectDay is called, or the day gets default anchors, empty slots and zero values.
 */
package com.albelix.v2.occupancyTrend.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.module.Module
import com.albelix.v2.occupancyTrend.repository.OccupancyRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import club.zalmemex.OccupancyTrendResponse as TrendResponse
import club.zalmemex.dayNameToDayOfWeek
import club.zalmemex.dayRowForUiDay
import club.zalmemex.firstListedDay
import club.zalmemex.serverLiveHour
import club.zalmemex.serverTodayDay
import club.zalmemex.slotsForUiDay
import app.occupancy.CalendarDayPosition
import app.occupancy.DayItem
import app.occupancy.OccupancySlot
import trend.OccupancyTrendUiState

/**
 * Holds the occupancy trend screen state and derives the selected day's chart values from the
 * cached trend response.
 */
class OccupancyTrendViewModel(
    private val launchOptions: Map<String, Any?>,
    private val repository: OccupancyRepository
) : ViewModel() {

    var initialized: Boolean = false

    /**
     * Null means no trend data yet. Every derived value then falls back to its default, and
     * selectDay relaunches initialization.
     */
    private var cachedTrendResponse: TrendResponse? = null

    /**
     * The state starts with the module name (or an empty string), all DayItem entries, MONDAY in
     * both day fields, no slots and CalendarDayPosition.TODAY.
     */
    private val _uiState = MutableStateFlow(
        OccupancyTrendUiState(
            findModule()?.name.orEmpty(),
            false,
            false,
            false,
            null,
            false,
            DayItem.entries,
            DayItem.MONDAY,
            DayItem.MONDAY,
            emptyList(),
            CalendarDayPosition.TODAY,
            0,
            null,
            null,
            false,
            null,
            null,
            0,
            0,
            "",
            0
        )
    )
    val uiState: StateFlow<OccupancyTrendUiState> = _uiState.asStateFlow()

    init {
        // Runs within viewModelScope, so the launched work is cancelled when the view model is
        // cleared.
        viewModelScope.launch { ensureInitialized() }
    }

    /**
     * Returns null when the key is missing or its value is not a Module, because of the safe cast.
     */
    fun findModule(): Module? = launchOptions[K_MODULE_KEY] as? Module

    fun getRepository(): OccupancyRepository = repository

    /**
     * Exposes the mutable flow so code outside this class can write state directly. Writes made
     * that way skip buildUiState.
     */
    fun getMutableUiState(): MutableStateFlow<OccupancyTrendUiState> = _uiState

    fun setCachedTrendResponse(response: TrendResponse?) {
        cachedTrendResponse = response
    }

    fun slotsForDay(day: DayItem): List<OccupancySlot> {
        val response = cachedTrendResponse
        // Without trend data for the day, show 24 empty hourly slots.
        return response?.let { it.slotsForUiDay(day) } ?: List(24) { OccupancySlot(it, 0) }
    }

    /**
     * Bundles the three values selectDay copies into state: the today chip, where the selected day
     * sits relative to today, and the current hour.
     */
    data class CalendarAnchors(
        val todayChipDay: DayItem,
        val versus: CalendarDayPosition,
        val nowHour: Int
    )

    fun calendarAnchors(day: DayItem): CalendarAnchors {
        val response = cachedTrendResponse
        val days = response?.days
        val versus = when {
            response == null || days == null || days.isEmpty() -> CalendarDayPosition.TODAY
            else -> {
                // If no row is flagged isToday, the first row counts as today. For example, with
                // rows [Mon, Tue(isToday), Wed] and Mon selected, dayIdx 0 < todayIdx 1 gives
                // BEFORE_TODAY.
                val todayIdx = days.indexOfFirst { it.isToday == true }.let { if (it >= 0) it else 0 }
                val todayDayName = days[todayIdx].day
                val todayDayItem = dayNameToDayOfWeek(todayDayName)
                val dayIdx = days.indexOfFirst { dayNameToDayOfWeek(it.day) == day }
                when {
                    todayDayItem == null -> CalendarDayPosition.TODAY
                    todayDayItem == day -> CalendarDayPosition.TODAY
                    dayIdx < 0 -> CalendarDayPosition.TODAY
                    dayIdx < todayIdx -> CalendarDayPosition.BEFORE_TODAY
                    dayIdx > todayIdx -> CalendarDayPosition.AFTER_TODAY
                    else -> CalendarDayPosition.TODAY
                }
            }
        }
        /**
         * Uses the server's today, then the first listed day, then MONDAY when there is no
         * response.
         */
        val todayChipDay = response?.let { rt -> rt.serverTodayDay() ?: rt.firstListedDay() } ?: DayItem.MONDAY
        val nowHour = response?.let { it.serverLiveHour() } ?: 0
        return CalendarAnchors(
            todayChipDay = todayChipDay,
            versus = versus,
            nowHour = nowHour
        )
    }

    /**
     * Prefers the day row's server-supplied peak and average. It falls back to values computed
     * from state.slots, so slots must already match selectedDay.
     */
    fun buildUiState(state: OccupancyTrendUiState): OccupancyTrendUiState {
        val slots = state.slots
        val rawTrend = cachedTrendResponse
        val dayRow = rawTrend?.dayRowForUiDay(state.selectedDay)

        val hourBars = dayRow?.hours ?: emptyList()
        val chartHasHours = hourBars.isNotEmpty()

        val peakSlot = slots.maxByOrNull { it.occupants }
        val peakTimeText = dayRow?.peakExpectedTime?.trim().orEmpty()
        val selectedDayPeakTimeLabel = when {
            peakTimeText.isNotEmpty() -> {
                val trimmed = peakTimeText.trim()
                // A label of "at 18:00" becomes "18:00".
                if (trimmed.startsWith("at ", ignoreCase = true)) trimmed.substring(3).trim() else trimmed
            }
            // Used only when the server gives no peak time and some slot has occupants. For
            // example, peak hour 7 formats as "07:00".
            slots.isNotEmpty() && peakSlot != null && peakSlot.occupants > 0 ->
                String.format(Locale.getDefault(), "%02d:00", peakSlot.hour)
            else -> ""
        }
        val expectedPeak = dayRow?.peakExpected ?: peakSlot?.occupants ?: 0
        // Uses integer division. For example, slots of 3, 4 and 4 give 11 / 3 = 3.
        val avgExpected = dayRow?.averagePerHour ?: if (slots.isNotEmpty()) {
            slots.map { it.occupants }.sum().div(slots.size)
        } else {
            0
        }

        // Looks up today's slot at currentHour. An hour outside the list gives 0.
        val currentMomentOccupancy = slotsForDay(state.todayDay)
            .getOrNull(state.currentHour)
            ?.occupants
            ?: 0
        // The live count is used only when the status equals "live" (ignoring case) and the count
        // is non-null. Otherwise the trend value for the current hour is shown.
        val liveOccupancySafe = if (state.liveOccupancyUnavailable) {
            0
        } else {
            val face = state.liveApiStatus
            if (face.equals("live", ignoreCase = true)) {
                state.liveApiLiveCount ?: currentMomentOccupancy
            } else {
                currentMomentOccupancy
            }
        }

        return state.copy(
            hasBarsForSelectedDay = chartHasHours,
            liveOccupancyCount = liveOccupancySafe,
            peakOccupancy = expectedPeak,
            peakAtTimeLabel = selectedDayPeakTimeLabel,
            averagePeoplePerHour = avgExpected
        )
    }

    fun onHover(index: Int?) {
        _uiState.update { it.copy(hoveredIndex = index) }
    }

    /**
     * The anchors are computed before update. buildUiState runs inside update, so it derives
     * values from the newly copied selectedDay and slots.
     */
    fun selectDay(day: DayItem) {
        val anchors = calendarAnchors(day)
        _uiState.update { state ->
            buildUiState(
                state.copy(
                    loadError = null,
                    showNoTrendData = false,
                    selectedDay = day,
                    todayDay = anchors.todayChipDay,
                    slots = slotsForDay(day),
                    dayVersusCalendarToday = anchors.versus,
                    currentHour = anchors.nowHour,
                    hoveredIndex = null
                )
            )
        }
        // Triggers initialization again whenever a day is picked while the cache is still empty.
        if (cachedTrendResponse == null) {
            viewModelScope.launch { ensureInitialized() }
        }
    }

    companion object {
        /** Launch option key under which the [Module] is passed. */
        const val K_MODULE_KEY = "kModuleKey"
    }
}

/*
 * Holds one immutable snapshot of an occupancy trend screen: the days and selected day, hourly
 * slots, live count and summary figures, with both load errors and the hovered index nullable.
 */
package trend

import app.occupancy.CalendarDayPosition
import app.occupancy.DayItem
import app.occupancy.OccupancySlot

/**
 * As a data class it gets copy(), which builds a new snapshot with chosen fields changed and
 * leaves the old one untouched.
 */
data class OccupancyTrendUiState(
    val screenTitle: String,
    val isLoading: Boolean,
    val trendResponseCached: Boolean,
    val hasBarsForSelectedDay: Boolean,
    val loadError: String?,
    val showNoTrendData: Boolean,
    val days: List<DayItem>,
    val selectedDay: DayItem,
    val todayDay: DayItem,
    val slots: List<OccupancySlot>,
    val dayVersusCalendarToday: CalendarDayPosition,
    val currentHour: Int,
    val hoveredIndex: Int?,
    val liveLoadError: String?,
    val liveOccupancyUnavailable: Boolean,
    val liveApiStatus: String?,
    val liveApiLiveCount: Int?,
    val liveOccupancyCount: Int,
    val peakOccupancy: Int,
    val peakAtTimeLabel: String,
    val averagePeoplePerHour: Int,
)

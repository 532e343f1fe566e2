/*
 * One day of the occupancy trend as parsed by Gson: a day label, a today flag, hourly items, and
 * expected peak and average figures, all nullable.
 */
package club.zalmemex

import com.google.gson.annotations.SerializedName

data class OccupancyTrendDayDto(
    @SerializedName("day") val day: String? = null,
    @SerializedName("isToday") val isToday: Boolean? = null,
    @SerializedName("hours") val hours: List<OccupancyTrendHourItemDto>? = null,

    @SerializedName("peakExpected") val peakExpected: Int? = null,
    @SerializedName("peakExpectedTime") val peakExpectedTime: String? = null,
    @SerializedName("averagePerHour") val averagePerHour: Int? = null
)

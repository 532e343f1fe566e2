/*
 * Gson root of the trend body, holding a club id and a nullable list of days.
 */
package club.zalmemex

import com.google.gson.annotations.SerializedName

data class OccupancyTrendResponse(
    @SerializedName("clubId") val clubId: String? = null,
    @SerializedName("days") val days: List<OccupancyTrendDayDto>? = null
)

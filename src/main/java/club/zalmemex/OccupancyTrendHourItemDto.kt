/*
 * One hourly entry of a trend day, holding an hour index, a count and a type label.
 */
package club.zalmemex

import com.google.gson.annotations.SerializedName

data class OccupancyTrendHourItemDto(
    @SerializedName("hour") val hour: Int? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("type") val type: String? = null
)

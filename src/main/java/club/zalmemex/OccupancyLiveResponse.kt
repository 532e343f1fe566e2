/*
 * Gson target for the live occupancy body; every field is nullable and defaults to null, so absent
 * JSON keys leave nulls.
 */
package club.zalmemex

import com.google.gson.annotations.SerializedName

data class OccupancyLiveResponse(
    @SerializedName("clubId") val clubId: String? = null,
    @SerializedName("liveCount") val liveCount: Int? = null,
    @SerializedName("capacity") val capacity: Int? = null,
    @SerializedName("timestamp") val timestamp: String? = null,
    @SerializedName("status") val status: String? = null
)

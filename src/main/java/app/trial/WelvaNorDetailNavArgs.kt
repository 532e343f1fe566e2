package app.trial

import com.google.gson.annotations.SerializedName

/**
 * Navigation arguments for the trial offer detail screen; leaderIds and welvaNorConfigId may be
 * null, all other fields are required strings.
 */
data class WelvaNorDetailNavArgs(
    @SerializedName("serviceId") val serviceId: String,
    @SerializedName("id") val id: String,
    @SerializedName("serviceType") val serviceType: String,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("endTime") val endTime: String,
    @SerializedName("leaderIds") val leaderIds: List<String>?,
    @SerializedName("welvaNorConfigId") val welvaNorConfigId: String?,
)

/*
 * Gson model of a detail result's reservation block; each field defaults to null when its JSON key
 * is absent.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorDetailReservation(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("status") val status: WelvaNorReservationStatusInfo? = null,
    @SerializedName("displayBadges") val displayBadges: WelvaNorDisplayBadges? = null,
)

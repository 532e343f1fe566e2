/*
 * Gson model combining a reservation's status info with its display badges, each nullable.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorSlotReservation(
    @SerializedName("status") val status: WelvaNorReservationStatusInfo? = null,
    @SerializedName("displayBadges") val displayBadges: WelvaNorDisplayBadges? = null
)

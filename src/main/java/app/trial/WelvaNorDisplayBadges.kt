/*
 * Gson model holding two badge statuses of the same type, each null when absent.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorDisplayBadges(
    @SerializedName("availableStatus") val availableStatus: WelvaNorAvailableStatus? = null,
    @SerializedName("sessionStatus") val sessionStatus: WelvaNorAvailableStatus? = null,
)

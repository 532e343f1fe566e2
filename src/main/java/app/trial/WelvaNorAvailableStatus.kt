/*
 * Gson model of a status label and badge type, each defaulting to null.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorAvailableStatus(
    @SerializedName("label") val label: String? = null,
    @SerializedName("badgeType") val badgeType: String? = null
)

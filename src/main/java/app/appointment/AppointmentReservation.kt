/*
 * Gson model of a slot's reservation; fields absent from the JSON stay null.
 */
package app.appointment

import com.google.gson.annotations.SerializedName

data class AppointmentReservation(
    @SerializedName("status") val status: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("requestId") val requestId: String? = null,
)

/*
 * Gson model with one optional sub-location name; null when omitted.
 */
package app.appointment

import com.google.gson.annotations.SerializedName

data class AppointmentSubLocation(
    @SerializedName("name") val name: String? = null,
)

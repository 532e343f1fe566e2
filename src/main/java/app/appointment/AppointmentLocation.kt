/*
 * Gson model of an appointment location; absent id or name stays null.
 */
package app.appointment

import com.google.gson.annotations.SerializedName

data class AppointmentLocation(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
)

/*
 * Gson model of an appointment leader, with an optional id and name.
 */
package app.appointment

import com.google.gson.annotations.SerializedName

data class AppointmentLeader(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
)

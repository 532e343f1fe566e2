/*
 * Carries the five string keys needed to open an appointment detail; each Gson name is the same as
 * the property name.
 */
package app.appointment

import com.google.gson.annotations.SerializedName

data class AppointmentDetailNavArgs(
    @SerializedName("serviceId")
    val serviceId: String,
    @SerializedName("appointmentTypeId")
    val appointmentTypeId: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("appointmentId")
    val appointmentId: String,
)

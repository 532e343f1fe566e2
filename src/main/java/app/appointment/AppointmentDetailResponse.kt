package app.appointment

import com.google.gson.annotations.SerializedName

/** Body wraps data in `result`. */
data class AppointmentDetailResponse(
    @SerializedName("result")
    val result: AppointmentDetailResult? = null,
)

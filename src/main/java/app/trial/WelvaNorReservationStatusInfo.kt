/*
 * Gson model pairing a raw reservation status with an optional message.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorReservationStatusInfo(
  @SerializedName("status") val status: String? = null,
  @SerializedName("msg") val msg: String? = null
)

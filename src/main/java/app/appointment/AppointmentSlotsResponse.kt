package app.appointment

import com.google.gson.annotations.SerializedName

/**
 * Gson response for slot listings; result is null when the server sends no list.
 */
data class AppointmentSlotsResponse(
    @SerializedName("meta") val meta: AppointmentMeta? = null,
    @SerializedName("result") val result: List<AppointmentSlotItem>? = null,
) {
    /** Safe accessor returning an empty list when the API returned no slots. */
    fun slotsOrEmpty(): List<AppointmentSlotItem> = result.orEmpty()
}

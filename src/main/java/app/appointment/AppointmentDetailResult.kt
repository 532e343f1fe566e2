/*
 * Holds the appointment detail payload, with every field optional. scheduleButtons has no
 * @SerializedName, and copyWithScheduleButtons sets it on a new copy. displayLocationName picks a
 * place name from the location, with the cached club as the fallback.
 */
package app.appointment

import app.config.AppConfig
import com.google.gson.annotations.SerializedName
import com.albelix.mfClass.model.MFEventScheduleButtons

data class AppointmentDetailResult(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("imageUrl")
    val imgURL: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("location")
    val location: AppointmentLocation? = null,
    @SerializedName("subLocation")
    val subLocation: AppointmentSubLocation? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("durationMinutes")
    val durationMinutes: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("leader")
    val leader: AppointmentLeader? = null,
    @SerializedName("reservation")
    val reservation: AppointmentReservation? = null,
    @SerializedName("allowedActions")
    val allowedActions: List<Any?>? = null,
    val scheduleButtons: List<MFEventScheduleButtons>? = null,
) {
    /**
     * Returns the trimmed location name unless it is null or blank, then the trimmed cached club
     * name under the same rule, else null; a blank location with club name "Central " gives
     * "Central".
     */
    fun displayLocationName(): String? {
        location?.name?.trim()?.takeIf { it.isNotBlank() }?.let { return it }
        return AppConfig.getInstance().cachedClub?.name?.trim()?.takeIf { it.isNotBlank() }
    }

    companion object {
        /**
         * Because this extension is declared inside the companion, callers need the companion in
         * scope; it returns a new instance and leaves the receiver unchanged.
         */
        fun AppointmentDetailResult.copyWithScheduleButtons(scheduleButtons: List<MFEventScheduleButtons>?): AppointmentDetailResult {
            return copy(scheduleButtons = scheduleButtons)
        }
    }
}

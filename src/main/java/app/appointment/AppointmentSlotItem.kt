package app.appointment

import app.config.AppConfig
import com.google.gson.annotations.SerializedName
import com.albelix.mfClass.model.MFEventScheduleButtons

/**
 * Gson model for one bookable slot; every field is nullable because the server may omit it.
 */
data class AppointmentSlotItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("startTime") val startTime: String? = null,
    @SerializedName("endTime") val endTime: String? = null,
    @SerializedName("durationMinutes") val durationMinutes: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("imgURL") val imageURL: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("location") val location: AppointmentLocation? = null,
    @SerializedName("leader") val leader: AppointmentLeader? = null,
    @SerializedName("reservation") val reservation: AppointmentReservation? = null,
    val scheduleButtons: List<MFEventScheduleButtons> = emptyList(),
    /** Whether the member still has credits (legends) to book this slot; null when not sent. */
    @SerializedName("hasAvailableLegends") val hasAvailableLegends: Boolean? = null,
    /** Whether more credits can be bought for this slot; null when not sent. */
    @SerializedName("buyMoreLegend") val buyMoreLegend: Boolean? = null,
) {
    /** The slot's reservation is booked. */
    val isBooked: Boolean
        get() = reservation.toAppointmentBookingStatus() == AppointmentBookingStatus.BOOKED

    /** Resolves the display venue name: appointment location name → cached club name. */
    fun displayLocationName(): String? {
        // A blank or whitespace-only location name counts as absent, so it falls through to the
        // club name.
        location?.name?.trim()?.takeIf { it.isNotBlank() }?.let { return it }
        // Returns null when neither the location nor the cached club has a non-blank name; the
        // card then shows no venue.
        return AppConfig.getInstance().cachedClub?.name?.trim()?.takeIf { it.isNotBlank() }
    }
}

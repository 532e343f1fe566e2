/*
 * Gson model of a bookable slot that turns itself into card text and an availability badge.
 * toMFASlotCardContent relies on displayLocationName, which can fall back to the club cached in
 * AppConfig. toStatusBadge filters the reservation's available badge and maps its type to a theme
 * style.
 */
package app.trial

import app.booking.ui2.MFASlotCardContent
import app.sessions.status.CustomStatus
import app.sessions.status.badgeLabelStyleFor
import app.sessions.status.SessionStatus
import app.theme.ColorScheme
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.albelix.v2.sessions.model.MFAStatusLabelStyle
import com.albelix.v2.raldelor.model.WelvaNorLeaderListDeserializer
import app.config.AppConfig

data class WelvaNorSlotItem(
  @SerializedName("id") val id: String? = null,
  @SerializedName("eventId") val eventId: String? = null,
  @SerializedName("startTime") val startTime: String? = null,
  @SerializedName("endTime") val endTime: String? = null,
  @SerializedName("durationMinutes") val durationMinutes: String? = null,
  @SerializedName("title") val title: String? = null,
  @SerializedName("category") val category: String? = null,
  @SerializedName("imgURL") val imageURL: String? = null,
  @SerializedName("description") val description: String? = null,
  @SerializedName("location") val location: WelvaNorLocation? = null,
  @SerializedName("leader")
  @JsonAdapter(WelvaNorLeaderListDeserializer::class)
  val leader: List<WelvaNorLeader>? = null,
  @SerializedName("reservation") val reservation: WelvaNorSlotReservation? = null,
  @SerializedName("serviceType") val serviceType: String? = null
) {
  /** Slot location name, falling back to the cached club's name. */
  fun displayLocationName(): String? {
    // The slot's own location wins, and trimming makes a whitespace-only name count as missing.
    location?.name?.trim()?.takeIf { it.isNotBlank() }?.let { return it }
    // The result depends on whatever club the AppConfig instance holds at call time.
    val club = AppConfig.getInstance().cachedClub
    club?.name?.trim()?.takeIf { it.isNotBlank() }?.let { return it }
    return null
  }

  fun toMFASlotCardContent(
    formatStartTime: (String?) -> String?
  ): MFASlotCardContent {
    // The caller supplies the formatter, and a null result becomes an empty label below.
    val timeLabel = formatStartTime(startTime)
    val duration = durationMinutes?.takeIf { it.isNotBlank() }
    val name = title.orEmpty()
    val locationName = displayLocationName()

    // Leaders with null names add empty entries, so names A and null give "A, ". Only an empty
    // list or a single nameless leader becomes null.
    val instructorNames = leader
      ?.joinToString(separator = ", ") { it.name.orEmpty() }
      ?.takeIf { it.isNotBlank() }

    return MFASlotCardContent(
      timeLabel.orEmpty(),
      duration,
      name,
      locationName,
      instructorNames,
      "",
      false,
      false,
      null
    )
  }

  /** Availability badge for the slot, or null when it is hidden or has no label. */
  fun toStatusBadge(theme: ColorScheme): StatusBadge? {
    // Each missing piece, whether the badges, the available status or the label, hides the badge.
    val display = reservation?.displayBadges ?: return null
    val available = display.availableStatus ?: return null
    // Available appointments are suppressed, and every other combination is shown.
    if (!shouldShowWelvaNorAvailabilityBadge(serviceType, available.badgeType)) return null
    // Trimming means a whitespace-only label also hides the badge.
    val text = available.label?.trim() ?: return null
    if (text.isEmpty()) return null
    // Null or unknown badge types, such as "waiting", get the AVAILABLE style.
    val styleKey = toWelvaNorBadgeStyleKey(available.badgeType)
    return StatusBadge(
      state = CustomStatus(text),
      style = theme.badgeLabelStyleFor(styleKey)
    )
  }

  data class StatusBadge(
    val state: SessionStatus,
    val style: MFAStatusLabelStyle?
  )
}

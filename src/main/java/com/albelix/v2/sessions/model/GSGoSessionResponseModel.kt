/*
 * Holds one session record and derives display values from it. Every derived value reads only the
 * first slot of the first location. When that slot is missing, the text values become empty,
 * slotReference becomes null, status becomes NoStatus, and getDate falls back to now. Timestamps
 * are parsed as ISO-8601 with an offset and shown as London HH:mm.
 */
package com.albelix.v2.sessions.model

import app.sessions.status.AvailableStatus
import app.sessions.status.FullStatus
import app.sessions.status.NoStatus
import app.sessions.status.SessionStatus
import java.net.URL
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

data class GSGoSessionResponseModel(
    val activityGroupId: String,
    val activityGroupDescription: String,
    val id: String,
    val name: String,
    val description: String?,
    val date: String,
    val imageUrl: String?,
    val inCentre: Boolean,
    val virtual: Boolean,
    val siteId: String?,
    val webBookable: Boolean,
    val webComments: String,
    val capacity: SessionCapacity,
    val typeInd: String,
    val slotCount: Int,
    val groupActivityDetails: SessionGroupActivityDetails,
    val locations: List<SessionLocation>
) {
    /**
     * A malformed URL string yields null instead of propagating the exception.
     */
    fun imageUrlAsURL(): URL? = try {
        imageUrl?.let { URL(it) }
    } catch (e: Exception) {
        null
    }

    /**
     * An unparsable timestamp becomes the current London time, so bad data shows as now rather
     * than failing.
     */
    private fun parseISO(s: String): OffsetDateTime = try {
        OffsetDateTime.parse(s)
    } catch (e: Exception) {
        OffsetDateTime.now(ZoneId.of("Europe/London"))
    }

    private fun formatTimeLondon(time: OffsetDateTime): String {
        // The instant is kept and only the zone changes, so 09:00Z shows as 10:00 while British
        // Summer Time applies.
        val londonTime = time.atZoneSameInstant(ZoneId.of("Europe/London"))
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        return londonTime.format(formatter)
    }

    /**
     * Null whenever any link in the first-location, first-slot chain is absent.
     */
    val slotReference: String?
        get() = locations.firstOrNull()?.slots?.firstOrNull()?.slotReferences?.inCentre

    val startTimeToShow: String
        get() = locations.firstOrNull()?.slots?.firstOrNull()?.let {
            formatTimeLondon(parseISO(it.startTime))
        } ?: ""

    val endTimeToShow: String
        get() = locations.firstOrNull()?.slots?.firstOrNull()?.let {
            // One second is added, so an end of 10:59:59 displays as 11:00.
            formatTimeLondon(parseISO(it.endTime).plusSeconds(1))
        } ?: ""

    val durationToShow: String
        get() {
            val location = locations.firstOrNull() ?: return ""
            val slot = location.slots.firstOrNull() ?: return ""

            val start = parseISO(slot.startTime)
            val end = parseISO(slot.endTime).plusSeconds(1)
            val duration = Duration.between(start, end)
            // toMinutes truncates, so 09:00 to 10:29:59 becomes 90 minutes after the added second.
            val minutes = duration.toMinutes().toInt()

            return when {
                // Empty when the end is not after the start, including when both timestamps failed
                // to parse and became near-identical nows.
                minutes <= 0 -> ""
                minutes < 120 -> "$minutes mins"
                else -> String.format(Locale.US, "%.2f", minutes / 60.0)
                    .trimEnd('0').trimEnd('.') + " hrs"
            }
        }

    val status: SessionStatus
        get() = locations.firstOrNull()?.slots?.firstOrNull()?.availability?.inCentre?.let {
            when (it) {
                0 -> FullStatus("Full")
                1 -> AvailableStatus("1 space")
                else -> AvailableStatus(label = "$it spaces")
            }
        } ?: NoStatus

    // Start of the first slot as a Date; the current time when there is no slot
    fun getDate(): Date = locations.firstOrNull()?.slots?.firstOrNull()?.let {
        Date.from(parseISO(it.startTime).toInstant())
    } ?: Date()
}

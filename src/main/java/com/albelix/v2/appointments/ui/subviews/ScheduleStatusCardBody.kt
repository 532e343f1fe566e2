/*
 * Draws the text of the schedule status card in a padded column. Colours arrive as raw Long
 * values: the primary colour is used for the time, date and weekday, and the muted colour for the
 * duration, the leader's name and the separating dot. The status label and the dot are called with
 * the current composer and zero changed flags, so they compare their own arguments to decide
 * whether to redraw.
 */
package com.albelix.v2.appointments.ui.subviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.appointment.AppointmentBookingStatus
import app.sessions.status.StatusLabelStyleResolver
import app.theme.ColorScheme

/**
 * The body of the schedule status card: the time range with the booking status label beside it,
 * the duration, the date and weekday parted by a dot, and the leader's name. Blank optional lines
 * are left out. The Java card content (ScheduleStatusCardContent, kind 3) calls its compiled form
 * with the composer and two changed-flags words.
 */
@Composable
fun ScheduleStatusCardBody(
    dateLine: String,
    weekday: String?,
    theme: ColorScheme,
    leaderName: String?,
    bookingStatus: AppointmentBookingStatus,
    bookingStatusText: String?,
    customStatus: String?,
    welvaNorStatus: String?,
    styleResolver: StatusLabelStyleResolver,
    formattedTimeRange: String,
    primary: Long,
    duration: String?,
    overlay: Long,
) {
    // toULong keeps the bit pattern, so a Long taken from Color.value.toLong() gives back the same
    // colour.
    val primaryColor = Color(primary.toULong())
    val mutedColor = Color(overlay.toULong())
    Column(Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the time range take the row's free width, which pushes the status
            // label to the right end.
            Text(
                formattedTimeRange,
                modifier = Modifier.weight(1f),
                color = primaryColor,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            BookingStatusLabel(theme, bookingStatus, bookingStatusText, customStatus, welvaNorStatus, styleResolver, currentComposer, 0)
        }
        // isNullOrBlank hides the line for null, empty or whitespace-only text; the same test
        // guards the weekday and the leader's name below.
        if (!duration.isNullOrBlank()) {
            Text(duration, color = mutedColor, style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(dateLine, color = primaryColor, style = MaterialTheme.typography.bodyMedium)
            // The dot and its spacers appear only with a weekday, so a date on its own has no
            // trailing separator.
            if (!weekday.isNullOrBlank()) {
                Spacer(Modifier.width(6.dp))
                ColoredDot(overlay, currentComposer, 0)
                Spacer(Modifier.width(6.dp))
                Text(weekday, color = primaryColor, style = MaterialTheme.typography.bodyMedium)
            }
        }
        if (!leaderName.isNullOrBlank()) {
            Spacer(Modifier.height(8.dp))
            Text(leaderName, color = mutedColor, style = MaterialTheme.typography.bodySmall)
        }
    }
}


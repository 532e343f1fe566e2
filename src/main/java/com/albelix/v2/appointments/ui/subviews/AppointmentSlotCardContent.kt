/*
 * Renders one appointment slot card as a padded column with four parts in order: a header row
 * holding the title, an optional subtitle text and the booking status label; an optional line with
 * label and subtitle; a dashed divider; and an optional row with a profile icon and the name. All
 * text, colors and status inputs come from constructor properties, which invoke only reads. Each
 * optional part is skipped when its string is null or blank, so the card shrinks instead of
 * leaving empty gaps.
 */
package com.albelix.v2.appointments.ui.subviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.appointment.AppointmentBookingStatus
import components.MFADivider
import app.sessions.status.StatusLabelStyleResolver
import app.theme.ColorScheme
import com.albelix.abbeycroftleisure.R

/**
 * Implements the composable ColumnScope lambda type, so an instance can be passed wherever such a
 * content slot is expected and called like a function.
 */
class AppointmentSlotCardContent(
  val label: String,
  val subtitle: String?,
  val theme: ColorScheme,
  val name: String?,
  val bookingStatus: AppointmentBookingStatus?,
  val appointmentLength: String?,
  val participants: String?,
  val requestStatus: String?,
  val statusStyle: StatusLabelStyleResolver?,
  val title: String,
  val titleColor: Color,
  val subtitleText: String?,
  val subtitleColor: Color
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(scope: ColumnScope) {
    // Both bookingStatus and statusStyle are force-unwrapped for the status label, so invoking the
    // card while either is null throws NullPointerException.
    Column(
      modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Header row: title, subtitle text and booking status label
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // weight(1f) gives this inner row only the width left after the status label is measured,
        // so a long title gets squeezed rather than pushing the label off the card.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
          // Title Text
            if (title.isNotBlank()) {
          // A blank title is skipped, but the subtitle part below still renders, so the row can
          // then begin with its 6dp spacer and dot.
          Text(
            text = title,
              color = titleColor,
            fontSize = 16.sp,
            fontFamily = FontFamily(
              Font(R.font.manrope_semibold_file, FontWeight.Normal)
            )
          )
            }
            if (!subtitleText.isNullOrBlank()){
                Spacer(modifier = Modifier.width(6.dp))
                // The dot color is the theme's tint03 converted to its packed Long value; the
                // second line below derives the same color for its own dot.
                ColoredDot(Color(theme.tintAndShade.tint03()).value.toLong(), currentComposer, 0)
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = subtitleText,
                    color = titleColor,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(
                        Font(R.font.manrope_semibold_file, FontWeight.Normal)
                    )
                )
            }
        }
          // Status Label
          BookingStatusLabel(
            theme,
            bookingStatus!!,
            appointmentLength,
            participants,
            requestStatus,
            statusStyle!!,
            currentComposer,
            0
          )
      }
        // The whole second line, including its offset and padding, is left out when both label and
        // subtitle are blank, so no extra space appears under the header.
        if (label.isNotBlank() || !subtitle.isNullOrBlank()) {
            val dotColor = Color(theme.tintAndShade.tint03())
            // The -6dp offset and the 4dp top padding together draw the text 2dp above where it
            // would sit without them, tucking it closer to the header.
            Box(modifier = Modifier.offset(y = (-6).dp).padding(top = 4.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (label.isNotBlank()) {
                        Text(
                            text = label,
                            color = subtitleColor,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(
                                Font(R.font.manrope_medium_file, FontWeight.Normal)
                            )
                        )
                    }
                    // The dot and its trailing spacer appear only when both parts are present. If
                    // the label is set and the subtitle is blank, just a 6dp spacer follows the
                    // label. If the label is blank, the subtitle starts at the left edge.
                    if (label.isNotBlank()) {
                        Spacer(modifier = Modifier.width(6.dp))
                        if (!subtitle.isNullOrBlank()) {
                            ColoredDot(dotColor.value.toLong(), currentComposer, 0)
                            Spacer(modifier = Modifier.width(6.dp))
                        }
                    }
                    if (!subtitle.isNullOrBlank()) {
                        Text(
                            text = subtitle,
                            color = subtitleColor,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(
                                Font(R.font.manrope_medium_file, FontWeight.Normal)
                            )
                        )
                    }
                }
            }
        }

        // Divider
      Spacer(modifier = Modifier.height(14.dp))
      // Equal 14dp spacers above and below keep the dashed divider evenly placed between the
      // header block and the name row.
      MFADivider(dashWidth = 6.dp, dashGap = 8.dp)
      Spacer(modifier = Modifier.height(14.dp))

      // Row for profile icon and name
      if (!name.isNullOrBlank()) {
        // Shown only for a non-blank name; the icon is tinted with subtitleColor while the name
        // text uses titleColor.
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Profile Icon
          Icon(
            painter = painterResource(id = R.drawable.ic_v2_profile_circle),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
              tint = subtitleColor
          )
          Spacer(modifier = Modifier.width(4.dp))
          Text(
            text = name,
              color = titleColor,
              fontSize = 12.sp,
              fontFamily = FontFamily(
                  Font(R.font.manrope_medium_file, FontWeight.Normal)
              )
          )
        }
      }
    }
  }
}

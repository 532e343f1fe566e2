/*
 * Draws one bookable slot as a bordered, clickable card from an MFASlotCardContent, stacking time,
 * title, location and leader, and an optional footer in a single column. Tapping the card calls
 * onCardClick, and the underlined Book text calls onBookClick. IconTextLabels draws the location
 * and leader rows and skips any label that is null or blank. StatusChip draws the footer's label
 * as a success-tinted pill. The default colours are read from ThemeManager.theme when the
 * composable runs, and statusChipCall runs StatusChip with a composer the caller supplies.
 */
package app.booking.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import app.theme.ThemeManager

/**
 * Card of one bookable slot: start time and duration, title with the optional status content,
 * location and leader, and the Book link. The whole card opens the slot; Book has its own handler.
 */
@JvmName("MFASlotCard_k4siFu8")
@Composable
fun MFASlotCard(
    content: MFASlotCardContent,
    onCardClick: () -> Unit,
    onBookClick: () -> Unit,
    dateTimeIcon: Int,
    locationIcon: Int,
    leaderIcon: Int,
    modifier: Modifier = Modifier,
    statusContent: (@Composable () -> Unit)? = null,
    cardBackground: Color = Color(ThemeManager.theme.tintAndShade.baseColor()),
    dateTimeIconTint: Color = Color(ThemeManager.theme.tintAndShade.mutedGray()),
    locationIconTint: Color = Color(ThemeManager.theme.tintAndShade.mutedGray()),
    titleColor: Color = Color(ThemeManager.theme.tintAndShade.textColor())
) {
    // The border uses the outline colour and the same 10dp corner radius as the surface shape, so
    // the outline matches the clipped background.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .border(1.dp, Color(ThemeManager.theme.tintAndShade.outlineColor()), RoundedCornerShape(10.dp))
            .clickable(onClick = onCardClick),
        shape = RoundedCornerShape(10.dp),
        color = cardBackground
    ) {
        // The 10dp and 6dp padding insets the zones from the border, and spacedBy puts 6dp between
        // zones that are present. Because zone 4 is emitted conditionally, a card without a footer
        // gets no trailing gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Zone 1: Time Row; reads as start time, the localized session_for string, then
            // duration, e.g. "10:00 <session_for> 45"; without a duration only the time shows.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon is decorative, so a null contentDescription keeps screen readers on the
                // time text. It uses the same tint as that text.
                Icon(
                    painter = painterResource(dateTimeIcon),
                    contentDescription = null,
                    modifier = Modifier.size(11.dp),
                    tint = dateTimeIconTint
                )
                Spacer(modifier = Modifier.width(6.dp))
                // Reading the duration into a local once lets the null check and the string
                // template use the same value.
                val duration = content.durationMinutes
                // Weight 1f gives the time text the rest of the row after the 11dp icon and the
                // 6dp spacer.
                Text(
                    text = if (duration == null) content.formattedStartTime
                        else "${content.formattedStartTime} ${stringResource(R.string.session_for)} $duration",
                    color = dateTimeIconTint,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.weight(1f)
                )
            }

            // Zone 2: Identity; the status content sits after the title.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight makes the title take the width the status content leaves. The status
                // content therefore keeps its own size at the row's end, and a long title wraps to
                // at most two lines, then ends in an ellipsis.
                Text(
                    text = content.title,
                    color = titleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                // With no status content passed, nothing is drawn and the weighted title fills the
                // row.
                statusContent?.invoke()
            }

            // Zone 3: Location and leader.
            IconTextLabels(
                content.locationName,
                content.leaderName,
                locationIcon,
                leaderIcon,
                locationIconTint,
                Modifier.fillMaxWidth()
            )

            // Zone 4: Status label and Book.
            if (content.statusLabel != null || content.showBookButton) {
                // The divider and footer row appear only when there is a status label or a Book
                // button. With neither, the card ends after the location and leader zone.
                HorizontalDivider(color = Color(ThemeManager.theme.tintAndShade.outlineColor()), thickness = 1.dp)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weighted spacer pushes Book to the right edge, so Book stays
                    // right-aligned even when there is no status label.
                    content.statusLabel?.let { StatusChip(it) }
                    Spacer(modifier = Modifier.weight(1f))
                    if (content.showBookButton) {
                        // The clickable comes before the padding in the modifier chain, so the
                        // 10dp vertical padding widens the tap target. The bookButtonEnabled flag
                        // switches this click handler on and off independently of the card's own
                        // click.
                        Text(
                            text = content.bookButtonLabel,
                            color = titleColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            textDecoration = TextDecoration.Underline,
                            modifier = Modifier
                                .clickable(enabled = content.bookButtonEnabled, onClick = onBookClick)
                                .padding(vertical = 10.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows up to two icon-and-text rows stacked 6dp apart. A row appears only when its text is
 * non-null and not blank, and both icons share the text colour.
 */
@JvmName("IconTextLabels")
@Composable
fun IconTextLabels(
    firstLabelText: String?,
    secondLabelText: String?,
    firstLabelIcon: Int,
    secondLabelIcon: Int,
    labelsTextColor: Color,
    modifier: Modifier)
{
    // These sizes are shared by both rows, so the two lines stay visually aligned.
    val singLabelIconSize = 12.dp
    // This plain Int is turned into dp where it is used, and the second row's spacer reuses it
    // too.
    val firstLabelIconSpacerWidth = 6
    val labelTextSize = 12.sp
    Column(modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(6.dp ) ){
        // takeIf turns a blank string such as "  " into null, so let is skipped and no row or
        // spacing is emitted for it.
        firstLabelText?.takeIf { it.isNotBlank() }
            ?.let {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()){
                    Icon(
                        painter = painterResource(firstLabelIcon),
                        tint = labelsTextColor,
                        modifier = Modifier.size(singLabelIconSize),
                        contentDescription = null
                    )
                    Spacer(
                        modifier = Modifier.width(firstLabelIconSpacerWidth.dp)
                    )
                    // The text can wrap to three lines before it is ellipsized. Its font family is
                    // built from a font resource.
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        color = labelsTextColor,
                        fontSize = labelTextSize,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        secondLabelText?.takeIf { it.isNotBlank() }
            ?.let {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()){
                    Icon(
                        painter = painterResource(secondLabelIcon),
                        tint = labelsTextColor,
                        modifier = Modifier.size(singLabelIconSize).clip(CircleShape),
                        contentDescription = null
                    )
                    Spacer(
                        modifier = Modifier.width(firstLabelIconSpacerWidth.dp)
                    )
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        color = labelsTextColor,
                        fontSize = labelTextSize,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
    }


}

/**
 * Draws a label on a success-tint background with dark success text. The 88dp minimum width keeps
 * short labels at a common chip width, while longer ones grow.
 */
@Composable
fun StatusChip(text: String) {
    Surface(
        modifier = Modifier.defaultMinSize(minWidth = 88.dp),
        shape = RoundedCornerShape(8.dp),
        color = Color(ThemeManager.theme.secondary.successTint01())
    ) {
        // The 8dp horizontal and 2dp vertical padding keep the text inside the chip's 8dp rounded
        // corners.
        Text(
            text = text,
            color = Color(ThemeManager.theme.status.success.dark),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
        )
    }
}

/** The compiled form of [StatusChip] in the argument order its restart lambda passes. */
@JvmName("StatusChip")
fun statusChipCall(composer: Composer, changed: Int, text: String) {
    // The lambda captures text, so StatusChip receives it without it being passed when the lambda
    // is invoked.
    val body: @Composable () -> Unit = { StatusChip(text) }
    // The cast lets the composable lambda be called directly with the given composer and the
    // integer 1. The changed argument received by statusChipCall is not forwarded.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}

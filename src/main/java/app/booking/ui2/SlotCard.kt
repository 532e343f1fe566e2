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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import app.theme.ThemeManager
import app.theme.Typography

@Composable
fun MFASlotCard(
    content: Course,
    onCardClick: () -> Unit,
    onBookClick: () -> Unit,
    slotTime: Int,
    duration: Int,
    bookedStatus: Int,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    titleTextColor: Color = Color(ThemeManager.theme.tintAndShade.a()),
    dividerColor: Color = Color(ThemeManager.theme.primary.c()),
    mfaTextColor: Color = Color(ThemeManager.theme.tintAndShade.l()),
    tintColor: Color = Color(ThemeManager.theme.primary.b())
) {
    // The border uses the title colour and the same 10dp corner radius as the surface shape, so
    // the outline matches the clipped background.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .border(1.dp, titleTextColor, RoundedCornerShape(10.dp))
            .clickable(onClick = onCardClick),
        shape = RoundedCornerShape(10.dp),
        color = tintColor
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Zone 1: Identity
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no leading icon the 6dp spacer still runs, so the title is always indented
                // by 6dp.
                leadingIcon?.invoke()
                Spacer(modifier = Modifier.width(6.dp))
                // A null title renders as an empty string; the row keeps its height from padding.
                Text(
                    text = content.classTitle ?: "",
                    style = Typography.bodyText.bold.withColor(titleTextColor),
                    maxLines = 2,
                    modifier = Modifier.weight(1f)
                )
            }

            // Zone 2: Metadata
            if (content.showMFACourseSummary && content.mfaInfoMessage?.isNotBlank() == true) {
                HorizontalDivider(color = dividerColor, thickness = 1.dp)

                // isFull is remembered against content only, so a change in bookedStatus alone
                // keeps the earlier result until content changes.
                val isFull = remember(content) {
                    // A booked slot never shows the full error, even with no sessions left or a
                    // cancellation message present.
                    if (bookedStatus != BookedStatus.BOOKED) {
                        when {
                            // Zero or negative remaining sessions count as full, so an
                            // over-allocated course still shows the error.
                            getRemainingMFASession(content) <= 0 -> true
                            // A non-empty cancellation message also marks the slot as full,
                            // whatever the remaining session count.
                            !content.cancellationMessage.isNullOrEmpty() -> true
                            else -> false
                        }
                    } else false
                }

                // The full error replaces the booked status row; both are never shown together.
                if (isFull) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        MFASessionFullError()
                    }
                } else {
                // Zone 2a: Booked Status
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(getBookingStatusIcon(bookedStatus)),
                            contentDescription = null,
                            modifier = Modifier.size(11.dp),
                            tint = getStatusTextColor(bookedStatus)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = getBookingStatusText(bookedStatus),
                            style = Typography.footnote.medium.italic
                                .withColor(getStatusTextColor(bookedStatus)),                            modifier = Modifier.weight(1f)
                        )
                    }
                }

                HorizontalDivider(color = dividerColor, thickness = 1.dp)

                // Zone 2b: MFA Message
                val mfaMessage = content.mfaInfoMessage
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_error),
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = mfaTextColor
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // HTML tags are stripped before display; the null fallback gives an empty
                    // line.
                    Text(
                        text = mfaMessage?.removeHTMLTags() ?: "",
                        style = Typography.footnote.medium.withColor(mfaTextColor),
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            // This divider is drawn whether or not the metadata zone appeared, so it always
            // separates the time row from whatever is above it.
            HorizontalDivider(color = dividerColor, thickness = 1.dp)

            // Zone 3: Time Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_clock),
                    contentDescription = null,
                    modifier = Modifier.size(11.dp),
                    tint = dividerColor
                )
                Spacer(modifier = Modifier.width(6.dp))
                // Reads as slot time, the localized session_for string, then duration, e.g. 3 and
                // 45 give "3 <session_for> 45".
                Text(
                    text = "$slotTime ${CustomApplication.getInstance().applicationContext.resources.getString(R.string.session_for)} $duration",
                    style = Typography.footnote.medium.withColor(dividerColor),
                    modifier = Modifier.weight(1f)
                )
                // Book has its own click handler, separate from the card's onCardClick.
                Text(
                    text = CustomApplication.getInstance().applicationContext.resources.getString(R.string.book),
                    style = Typography.footnote.medium.underline.withColor(titleTextColor),
                    modifier = Modifier
                        .clickable(onClick = onBookClick)
                        .padding(vertical = 10.dp)
                )
            }
        }
    }
}

@Composable
fun IconTextLabels(
    firstLabelText: String?,
    secondLabelText: String?,
    firstLabelIcon: Int,
    secondLabelIcon: Int,
    labelsTextColor: Color,
    modifier: Modifier)
{
    val singLabelIconSize = 12.dp
    val firstLabelIconSpacerWidth = 6
    val labelTextSize = 12.sp
    Column(modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(6.dp ) ){
        // Null or blank label text skips the whole row, icon included.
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
                    // Up to three lines, then ellipsis, so long labels cannot grow the card
                    // without bound.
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
        // The second row follows the same rule as the first and can show without it; the column
        // spacing then only applies between rows that are present.
        secondLabelText?.takeIf { it.isNotBlank() }
            ?.let {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()){
                    Icon(
                        painter = painterResource(secondLabelIcon),
                        tint = labelsTextColor,
                        modifier = Modifier.size(singLabelIconSize).clip(CircleShape),
                        contentDescription = null
                    )
                    // The second row reuses the first row's spacer width so both texts line up.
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

@Composable
fun StatusChip(text: String) {
    Surface(
        modifier = Modifier.defaultMinSize(minWidth = 88.dp),
        shape = RoundedCornerShape(8.dp),
        color = Color(ThemeManager.theme.secondary.k())
    ) {
        Text(
            text = text,
            style = Typography.footnote.medium.withColor(Color(ThemeManager.theme.status.success.a)),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
        )
    }
}

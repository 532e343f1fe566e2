/*
 * Draws one session row from a presentable item, deciding field by field whether each part
 * appears. Optional text (duration, location, site, activity group, level, trainer) is drawn only
 * when it is non-null and non-blank. Location and site also need the matching module flags. The
 * trailing button gets its label and style from actions.getListButtonStatus(item), and a click
 * calls actions.onListButtonClicked with the same item, so the actions object controls both what
 * the button says and what it does. Colors come from the caller: the scheme for text and accents,
 * metaColor for secondary lines and dividerColor for the separator.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.button.MFAPrimaryButton
import app.ui.button.MFASecondaryButton

import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.viewmodel.ButtonStyle
import com.albelix.v2.sessions.viewmodel.SessionListActions

import com.albelix.v2.sessionDetail.subviews.DashedDivider
import designsystem.separatorColor
import designsystem.textColor

import app.sessions.status.StatusLabelStyleResolver as StatusLabelColors

import app.theme.ColorScheme as AppColors

/**
 * Body of a single session row: time/duration/status, title with the session status,
 * optional meta lines, a dashed divider and a footer with level, trainer and the action button.
 */
@Composable
internal fun SessionListItem(
    dividerColor: Color,
    colors: AppColors,
    item: SessionListItemPresentable,
    statusLabelColors: StatusLabelColors,
    module: Module,
    metaColor: Color,
    actions: SessionListActions,
) {
    // The bottom inset is 8dp while the other sides are 16dp, so the footer row with its 36dp
    // button sits closer to the bottom edge than the header sits to the top.
    Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The clock icon is tinted with the scheme's primary color, converted through argb()
            // into a Compose Color, so it follows the theme accent rather than the text color.
            Image(
                painter = painterResource(R.drawable.ic_clock),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(Color(colors.primary.argb())),
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = item.startTime,
                style = TextStyle(
                    color = colors.textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                    lineHeight = 18.sp,
                ),
            )
            // Null and blank both count as absent. For example, "" or "   " hides both the dot and
            // the duration, leaving only the start time before the status label.
            val duration = item.duration?.takeIf { it.isNotBlank() }
            if (duration != null) {
                Spacer(modifier = Modifier.width(6.dp))
                // Small dot separating start time and duration.
                Box(modifier = Modifier.size(2.dp).background(colors.separatorColor, CircleShape))
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = duration,
                    style = TextStyle(
                        color = colors.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                        lineHeight = 18.sp,
                    ),
                )
            }
            // This weighted spacer takes all leftover width in the header, which pushes the status
            // label to the right edge. Without it the label would sit right after the time.
            Spacer(modifier = Modifier.weight(1f))
            // The status label is drawn only when status is non-null, styled by item.statusStyle
            // as resolved through statusLabelColors.
            item.status?.let { status ->
                MFAStatusLabel(status, item.statusStyle, statusLabelColors)
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title whatever width the session status label leaves, so a long
            // title wraps rather than pushing the label off the row.
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = colors.textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                    lineHeight = 20.sp,
                ),
            )
            // The 8dp gap is inside the let, so it exists only when the session status label is
            // shown and the title can reach the row's end otherwise.
            item.sessionStatus?.let { sessionStatus ->
                Spacer(modifier = Modifier.width(8.dp))
                MFAStatusLabel(sessionStatus, item.sessionStatusStyle, statusLabelColors)
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // spacedBy puts 4dp only between lines that are actually emitted, so hidden meta lines
        // leave no gaps. If all three are hidden, the column is empty and only the surrounding
        // spacers remain.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // location is read without a null check, so only a blank value hides it. The line is
            // drawn only when module.showLocation is true as well.
            if (module.showLocation) {
                val location = item.location.takeIf { it.isNotBlank() }
                if (location != null) {
                    Text(
                        text = location,
                        style = TextStyle(
                            color = metaColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            lineHeight = 18.sp,
                        ),
                    )
                }
            }
            // site is nullable, so it needs module.showSite, a non-null value and non-blank text
            // before its line is drawn.
            if (module.showSite) {
                val site = item.site?.takeIf { it.isNotBlank() }
                if (site != null) {
                    Text(
                        text = site,
                        style = TextStyle(
                            color = metaColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            lineHeight = 18.sp,
                        ),
                    )
                }
            }
            // The activity group has no module flag. It appears whenever it is non-blank.
            if (item.activityGroup.isNotBlank()) {
                Text(
                    text = item.activityGroup,
                    style = TextStyle(
                        color = metaColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        lineHeight = 18.sp,
                    ),
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        DashedDivider(dividerColor, 4f, 12f)
        Spacer(modifier = Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // This column takes the width left after the 12dp spacer and the button are measured,
            // so the level and trainer lines wrap or ellipsize within it instead of squeezing the
            // button.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The level line, with its icon, appears only for a non-null, non-blank level.
                // When level is absent the trainer line moves to the top of the column.
                val level = item.level?.takeIf { it.isNotBlank() }
                if (level != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.ic_level),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            colorFilter = ColorFilter.tint(metaColor),
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = level,
                            color = metaColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
                val trainer = item.trainer?.takeIf { it.isNotBlank() }
                if (trainer != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The avatar is clipped to a circle and then tinted with metaColor, so it
                        // matches the level icon's color.
                        Image(
                            painter = painterResource(R.drawable.ic_avatar),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp).clip(CircleShape),
                            colorFilter = ColorFilter.tint(metaColor),
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // The trainer text is capped at two lines with an ellipsis, so a long
                        // value cannot make the footer taller than two lines beside the button.
                        Text(
                            text = trainer,
                            color = metaColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            ),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // getListButtonStatus runs on every recomposition of this row. Its result supplies
            // both the label and scheduleButtonStyle used below.
            val listButtonStatus = actions.getListButtonStatus(item)
            // Both branches pass the same label, click handler, 36dp height, 88dp minimum width
            // and padding, so changing the style changes only the button's look, not the row
            // layout.
            when (listButtonStatus.scheduleButtonStyle) {
                // The click lambda captures this row's item, so onListButtonClicked always gets
                // the same item that getListButtonStatus was asked about.
                ButtonStyle.Primary -> MFAPrimaryButton(
                    listButtonStatus.label,
                    { actions.onListButtonClicked(item) },
                    Modifier.height(36.dp).widthIn(min = 88.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                )
                ButtonStyle.Secondary -> MFASecondaryButton(
                    listButtonStatus.label,
                    { actions.onListButtonClicked(item) },
                    Modifier.height(36.dp).widthIn(min = 88.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                )
            }
        }
    }
}

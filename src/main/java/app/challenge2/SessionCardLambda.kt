/*
 * Draws one challenge as a card: a 120dp row holding a badge image, a text column and an action
 * button, with a completion tick laid over the top-right corner. The text column stacks start
 * text, title, date range and participant count. Trending and recurring icons are placed by
 * offsets rather than in the flow. The showJoin flag and the item's hasJoined value together pick
 * the button label and style and decide whether the tick can appear. Start and end strings are
 * parsed into local dates only when both are present, and every tap goes to onJoinTapped.
 */
package app.challenge2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil3.compose.AsyncImage
import com.albelix.abbeycroftleisure.R
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import app.challenge.ChallengeItem
import app.ui.button.BaseButton
import app.ui.button.ButtonStyle
import daterange.DateRangeView

/**
 * Stateless: everything shown comes from item and showJoin, and the only output is the
 * onJoinTapped callback.
 */
@Composable
fun SessionCard(
    item: ChallengeItem,
    showJoin: Boolean,
    onJoinTapped: () -> Unit
) {
    // The outer Box lets the tick be aligned to the card's corner independently of the Row;
    // because the tick is composed after the Row, it is drawn on top of it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        /**
         * --- Top Section
         */
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            //Badge image, only when the badge has an icon URL:
            Box(
                modifier = Modifier
                    .width(68.dp)
                    .fillMaxHeight()
                    .background(Color(0xFFF9FAFB), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                // With no badge or no URL the grey 68dp box still renders empty, so the text
                // column keeps the same start position on every card.
                val badgeUrl = item.badgeIcon?.iconUrl
                if (badgeUrl != null) {
                    AsyncImage(
                        model = badgeUrl,
                        contentDescription = null,
                        modifier = Modifier.size(49.dp)
                    )
                }
            }

            //Column for Badges + Title:
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // A null start text renders an empty string instead of skipping the Text, so the
                // title below keeps its place in the column.
                Text(
                    text = item.challengeStartText ?: "",
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = TextStyle(
                        color = Color(0xFF004ECC),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        lineHeight = 16.sp
                    )
                )
                // Title and status icons share this Box, so the icons are positioned relative to
                // the box edges and never push the title text.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = item.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TextStyle(
                                color = Color(0xFF000000),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                                lineHeight = 18.sp
                            )
                        )
                    }
                    //Badges for Trending, Recurring:
                    item.isTrending?.let { trending ->
                        if (trending) {
                            // Order matters: the 16dp box is padded to a 12dp area, then shifted
                            // 16dp left, so the white circle spans from 14dp to 2dp before the
                            // column's start. That reaches across the 8dp row gap and 6dp into the
                            // badge box.
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .padding(2.dp)
                                    .offset(x = (-16).dp)
                                    .zIndex(1f)
                                    .background(Color(0xFFFFFFFF), CircleShape)
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_fitness_flash),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.Center),
                                    tint = Color(0xFFF48B33)
                                )
                            }
                        }
                    }
                    // A null isRecurring, like a null isTrending, is treated as false and draws
                    // nothing.
                    item.isRecurring?.let { recurring ->
                        if (recurring) {
                            // TopEnd puts the icon at the column's width minus 16dp, and the 88dp
                            // offset moves it past the column. That equals the 8dp row gap plus
                            // the 80dp button width, so the icon's right edge lines up with the
                            // button's right edge at the top of the row.
                            Icon(
                                painter = painterResource(R.drawable.ic_recurring),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                                    .offset(x = 88.dp)
                                    .zIndex(1f)
                                    .align(Alignment.TopEnd),
                                tint = Color(0xFF030712)
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(4.dp))

                // The date row is only composed when both strings are non-null; with either one
                // missing, the column shows no dates.
                val startDate = item.startDate
                if (startDate != null) {
                    val endDate = item.endDate
                    if (endDate != null) {
                        // Both strings must include an offset, because ISO_OFFSET_DATE_TIME
                        // rejects plain local date-times. toLocalDate keeps the calendar day in
                        // the string's own offset, not the device time zone.
                        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
                        val start = OffsetDateTime.parse(startDate, formatter).toLocalDate()
                        val end = OffsetDateTime.parse(endDate, formatter).toLocalDate()
                        DateRangeView(
                            startDate = start,
                            endDate = end,
                            textStyle = TextStyle(
                                color = Color(0xFF374151),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                                lineHeight = 16.sp
                            ),
                            modifier = Modifier
                        )
                    }
                }

                // The weighted spacer takes all remaining column height, so the participant row
                // sits at the bottom, level with the bottom-aligned button.
                Spacer(modifier = Modifier.weight(1f))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_fitness_participants),
                        contentDescription = "Participants",
                        modifier = Modifier
                            .size(16.dp)
                            .padding(1.dp),
                        tint = Color(0xFF030712)
                    )
                    // When the user has not joined, a missing participant count is shown as 0.
                    Text(
                        text = if (item.hasJoined == true) {
                            "${item.participantCount}"
                        } else {
                            "${item.participantCount ?: 0}"
                        },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = Color(0xFF030712),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            lineHeight = 16.sp
                        )
                    )
                }
            }

            //Joined users (or users not allowed to join) get "View", others "Join":
            val buttonText = if (!showJoin || item.hasJoined == true) "View" else "Join"
            // hasJoined is compared to true, so null counts as not joined. Resulting cases:
            // showJoin false gives Filled "View"; showJoin true and joined gives Outlined "View";
            // showJoin true and not joined gives Filled "Join".
            val buttonStyle = if (!showJoin) {
                ButtonStyle.Filled
            } else if (item.hasJoined == true) {
                ButtonStyle.Outlined
            } else {
                ButtonStyle.Filled
            }

            // The same onJoinTapped callback is passed whatever label shows, so the caller must
            // tell View from Join using its own state. Alignment.Bottom places the 26dp button at
            // the bottom of the row's padded 104dp height.
            BaseButton(
                buttonText,
                onJoinTapped,
                Modifier
                    .align(Alignment.Bottom)
                    .width(80.dp)
                    .height(26.dp),
                buttonStyle,
                textStyle = TextStyle(
                    color = Color(0xFF4338CA),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                    lineHeight = 16.sp
                )
            )
        }

        //Completed tick once the joined user's progress reaches 100:
        if (showJoin && item.hasJoined == true) {
            // Only a value of exactly 100 shows the tick; a null progress, a null value or any
            // other number shows nothing.
            if (item.userProgress?.value == 100) {
                // The 8dp padding matches the Row's padding, so the tick sits inside the same
                // inset as the card content, in the top-right corner above the button.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_fitness_tick),
                        contentDescription = "Completed",
                        modifier = Modifier.size(18.dp),
                        tint = Color(0xFF06B300)
                    )
                }
            }
        }
    }
}

/*
 * Draws the participants card body inside a caller's column. An active, collapsed card is reduced
 * to the one-line ParticipantsSummary. Every other state gets the full layout: a header row with a
 * title and one of three actions, an optional count with a collapsed hint, a divider, and then
 * either one ParticipantRow per participant or an empty-state line. The class only holds its
 * constructor values and reads them on each composition through the invoke operator. callback is
 * its only way out, and both header links share it.
 */
package app.booking.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import app.challenge4.Participant

/**
 * max and total are only forwarded to the summary, and the full card never reads them; type serves
 * as the count that is compared against the list size.
 */
class ParticipantListCardContent(
    private val active: Boolean,
    private val collapsed: Boolean,
    private val participants: List<Participant>,
    private val max: Int?,
    private val type: Long?,
    private val title: String?,
    private val total: Long?,
    private val enabled: Boolean,
    private val callback: (() -> Unit)?,
) {
    /**
     * As an extension on ColumnScope it runs inside the caller's Column, while the full card still
     * nests a Column of its own for padding and alignment.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // The summary replaces the whole card only when the card is both active and collapsed;
        // every other combination draws the full card.
        if (active && collapsed) {
            // Gets every field except active and collapsed, so the summary chooses its own title
            // fallback and click handling.
            ParticipantsSummary(participants, max, type, title, total, enabled, callback)
        } else {
            // Padding is 16.dp on start, top and end and 20.dp at the bottom; filling the width
            // lets the header row push its action to the far end.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(1f)
                        .padding(16.dp, 16.dp, 16.dp, 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Participants",
                        color = Color(0xFF030712),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                        lineHeight = 18.sp,
                    )
                    // The header action has three outcomes: leaderboard link when enabled, active
                    // and non-empty; a count when type exactly equals the participant count;
                    // otherwise a list link.
                    if (enabled && active && participants.isNotEmpty()) {
                        // The link is shown for enabled, active, non-empty cards even when
                        // callback is null; the click is then switched off, so the text does
                        // nothing.
                        Text(
                            text = "View leaderboard >",
                            modifier = Modifier.clickable(enabled = callback != null) { callback?.invoke() },
                            style = TextStyle(
                                color = Color(0xFF4338CA),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(600),
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp,
                            ),
                        )
                    } else if (type != null && type.toInt() == participants.size) {
                        // Reached only when the leaderboard link is not shown. Example: type 3
                        // with three participants shows 3 here. type is narrowed with toInt before
                        // the comparison, and the icon appears only when collapsed.
                        ParticipantCount(type, collapsed)
                    } else {
                        // Example: type 5 with three participants, or a null type, lands here;
                        // with type 5 the count 5 also appears on the row below.
                        Text(
                            text = "View list >",
                            modifier = Modifier.clickable(enabled = callback != null) { callback?.invoke() },
                            style = TextStyle(
                                color = Color(0xFF4338CA),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(600),
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp,
                            ),
                        )
                    }
                }
                // With no type there is neither a count nor a collapsed hint under the header.
                if (type == null) {
                } else {
                    // The count appears again below the header only while spaces remain, that is
                    // when type exceeds the number of participants.
                    if (type > participants.size) {
                        // Example: type 10 with four participants shows 10 here; type 4 with four
                        // participants skips this row and goes to the branch below.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon inside the count shows only when collapsed, so it appears
                            // together with the hint next to it.
                            ParticipantCount(type, collapsed)
                            if (collapsed) {
                                // This Spacer sits inside a Row, so its height adds no horizontal
                                // gap; spacing comes from spacedBy(4.dp).
                                Spacer(modifier = Modifier.height(16.dp))
                                CollapsedParticipantsHint()
                            }
                        }
                    } else {
                        // When the card is full or over capacity, only the collapsed hint shows,
                        // without a count.
                        if (collapsed) {
                            // Covers type equal to or below the list size, for example type 2 with
                            // three participants.
                            CollapsedParticipantsHint()
                        }
                    }
                }
                // A non-empty list gets 16.dp above the divider; the empty state uses 12.dp on
                // both sides.
                if (participants.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Divider(color = Color(0xFFE5E7EB))
                    Spacer(modifier = Modifier.height(12.dp))
                    // spacedBy(16.dp) adds gaps only between rows, so the last row sits directly
                    // on the column's 20.dp bottom padding.
                    Column(
                        modifier = Modifier.fillMaxWidth(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Every participant is composed eagerly, with no lazy list, so a long list
                        // is fully laid out at once.
                        for (participant in participants) {
                            // Each row goes through the unranked entry point, which passes the
                            // participant's rank or 0.
                            ParticipantRow(participant)
                        }
                    }
                } else {
                    Spacer(modifier = Modifier.height(12.dp))
                    Divider(color = Color(0xFFE5E7EB))
                    Spacer(modifier = Modifier.height(12.dp))
                    // Shown for an empty list whatever type is, so a count can sit above it with
                    // no rows below.
                    Text(
                        text = "No participants yet.",
                        color = Color(0xFF6B7280),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        textAlign = TextAlign.Start,
                        lineHeight = 16.sp,
                    )
                }
            }
        }
    }
}

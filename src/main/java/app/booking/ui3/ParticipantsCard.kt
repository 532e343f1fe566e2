/*
 * Provides the small composables the participants card is built from: a count with an optional
 * icon, a down-arrow hint, the one-line summary for a collapsed card, and ranked and unranked
 * entry points into the three-argument ParticipantRow. The summary combines ParticipantCount and
 * CollapsedParticipantsHint inside a clickable row. The file-level JvmName sets the class name
 * under which Java code reaches these functions.
 */
@file:JvmName("ParticipantsCardKt")
package app.booking.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.challenge4.Participant
import com.albelix.abbeycroftleisure.R

/**
 * The participant number of a card, with the participants icon in front when [visible]. A null
 * count shows nothing.
 */
@Composable
fun ParticipantCount(count: Long?, visible: Boolean) {
    // Returning before the Row means a null count takes no space, not even for the icon.
    if (count == null) return
    // The 3.dp gap only shows when the icon is drawn; the text alone has nothing to space from.
    Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
        if (visible) {
            Icon(
                painterResource(R.drawable.ic_fitness_participants), "Participants",
                Modifier.size(15.dp), Color(0xFF048000)
            )
        }
        Text(
            text = count.toString(),
            color = Color(0xFF374151),
            fontSize = 14.sp,
            fontWeight = FontWeight(600),
            fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
            lineHeight = 18.sp,
        )
    }
}

/** Marks a collapsed participants card: a down arrow that says the list can be opened. */
@Composable
fun CollapsedParticipantsHint() {
    Icon(Icons.Filled.KeyboardArrowDown, null, Modifier.size(16.dp), Color(0xFF6B7280))
}

/**
 * One line standing for a collapsed participants card: the [title] (or "Participants") and the
 * count, [type] when set, else the number of [participants]. When [enabled] a tap runs [callback].
 * Java code (its restart lambda) calls it as ProgressSection.
 */
@Composable
@JvmName("ProgressSection")
fun ParticipantsSummary(
    participants: List<Participant>,
    max: Int?,
    type: Long?,
    title: String?,
    total: Long?,
    enabled: Boolean,
    callback: (() -> Unit)?,
) {
    // The whole row is the tap target and responds only when enabled is true and callback is set;
    // clickable comes before padding, so the padded area responds too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled && callback != null) { callback?.invoke() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title ?: "Participants",
            color = Color(0xFF030712),
            fontSize = 14.sp,
            fontWeight = FontWeight(600),
            fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
            lineHeight = 18.sp,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon is always drawn here. Example: type 8 shows 8 even with five participants
            // listed, and a null type with five participants shows 5. max and total are not read.
            ParticipantCount(type ?: participants.size.toLong(), true)
            CollapsedParticipantsHint()
        }
    }
}

/** A participant of the card, drawn as an unranked row of the participant list. */
@Composable
fun ParticipantRow(participant: Participant) {
    // Passes false with the participant's rank, or 0 when it has none; for example, a null rank
    // gives position 0.
    ParticipantRow(false, participant.rank ?: 0, participant)
}

/** A participant drawn as a ranked row of the participant list, at [position]. */
@Composable
fun RankedParticipantRow(position: Int, participant: Participant) {
    // The position comes from the caller rather than from the participant's rank.
    ParticipantRow(true, position, participant)
}

@file:JvmName("ChallengeCards")
package app.challenge2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.challenge.ChallengeItem

@Composable
fun ChallengeCard(
    challenge: ChallengeItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    selected: Boolean = false
) {
    // The border and white fill are set both as modifiers and as Surface parameters, so changing
    // one alone leaves the other still drawn.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFFD1D5DB), RoundedCornerShape(12.dp))
            .background(Color.White),
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        border = BorderStroke(1.dp, Color(0xFFD1D5DB)),
        onClick = onClick
    ) {
        // Timer, members and progress are hidden, so this card shows only the challenge summary;
        // the same onClick reaches both the surface and the inner card.
        SessionCard(
            session = challenge,
            selected = selected,
            onClick = onClick,
            showTimer = false,
            showMembers = false,
            showProgress = false
        )
    }
}

/**
 * The summary form of [SessionCard] that [ChallengeCard] calls (ChallengeListItemContent's list
 * rows reach it with timer, members and progress off): without a join action, so the card's button
 * reads "View" and runs [onClick], which opens the challenge. The tree's SessionCard has no timer,
 * members or progress part to switch, and nothing in the tree draws [selected].
 */
@Composable
fun SessionCard(
    session: ChallengeItem,
    selected: Boolean,
    onClick: () -> Unit,
    showTimer: Boolean,
    showMembers: Boolean,
    showProgress: Boolean,
) {
    SessionCard(item = session, showJoin = false, onJoinTapped = onClick)
}

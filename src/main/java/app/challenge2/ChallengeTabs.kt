/*
 * Draws a horizontally scrollable bar of three fixed tabs, each bound to one ChallengeStatus value
 * that is imported under the name ChallengeTab. The bar keeps no selection of its own: the caller
 * passes selectedTab in and gets taps through onTabSelected, so the highlight moves only after the
 * caller updates selectedTab.
 */
package app.challenge2

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.challenge2.ChallengeStatus as ChallengeTab

@Composable
fun ChallengeTabBar(
    selectedTab: ChallengeTab,
    onTabSelected: (ChallengeTab) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF9FAFB))
            .padding(vertical = 2.dp)
    ) {
        // rememberScrollState keeps the scroll offset across recompositions, and the scroll lets
        // the row be wider than the screen.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {

            // Each item compares selectedTab by equality, so one item is selected when selectedTab
            // is one of these three values, and none is selected otherwise.
            ChallengeTabItem(
                label = "Upcoming",
                selected = selectedTab == ChallengeTab.UPCOMING,
                onClick = { onTabSelected(ChallengeTab.UPCOMING) }
            )

            ChallengeTabItem(
                label = "In progress",
                selected = selectedTab == ChallengeTab.IN_PROGRESS,
                onClick = { onTabSelected(ChallengeTab.IN_PROGRESS) }
            )

            ChallengeTabItem(
                label = "Completed",
                selected = selectedTab == ChallengeTab.COMPLETED,
                onClick = { onTabSelected(ChallengeTab.COMPLETED) }
            )
        }
    }
}

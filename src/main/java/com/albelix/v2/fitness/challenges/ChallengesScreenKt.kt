/*
 * Draws a member's challenges. On entry the screen asks ChallengesViewModel to load and then
 * follows its state flow. A success shows a tab row over a list of cards, an error shows a message
 * with retry, and any other state shows a spinner. The loading view, error view and card list are
 * public because the see-all screen reuses them unchanged. A tapped card becomes a detail route
 * string handed up through onEvent, and the caller does the navigating.
 */
@file:JvmName("ChallengesScreenKt")
package com.albelix.v2.fitness.challenges

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.challenge.ChallengeItem
import app.challenge3.ChallengeRoute
import app.config.AppConfig
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.fitness.challenges.vm.ChallengesViewModel
import com.albelix.v2.fitness.challenges.vm.Error
import com.albelix.v2.fitness.challenges.vm.Success

/**
 * Challenges of member [userId] in three tabs: in progress, upcoming and completed. Tapping a
 * challenge hands its detail route to [onEvent], which opens it.
 */
@Composable
fun ChallengesScreen(
    userId: String,
    viewModel: ChallengesViewModel = androidx.lifecycle.viewmodel.compose.viewModel<ChallengesViewModel>(),
    navController: NavHostController,
    onEvent: (String) -> Unit = {},
) {
    // Keyed on userId, so the load runs once when the screen enters composition and again only
    // when the member id changes, not on every recomposition.
    LaunchedEffect(userId) { viewModel.load(userId) }
    // Collecting the flow as state makes the screen recompose each time the view model emits a new
    // state.
    val state by viewModel.state.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        // The local binding lets the smart cast to Success or Error hold inside each branch. Every
        // other state, such as idle or loading, falls through to the spinner.
        when (val current = state) {
            is Success -> {
                val response = current.data
                // Null lists in the response become empty lists, so a tab with nothing in it shows
                // an empty list instead of failing. The order here fixes the indexes that selected
                // refers to.
                val tabs = listOf(
                    "In progress" to response.inProgress.orEmpty(),
                    "Upcoming" to response.upcoming.orEmpty(),
                    "Completed" to response.completed.orEmpty(),
                )
                // The chosen tab survives recomposition but restarts at 0 (in progress) whenever
                // the Success branch leaves composition and comes back, for example after the
                // state passes through loading or error.
                var selected by remember { mutableIntStateOf(0) }
                TabRow(selectedTabIndex = selected) {
                    // Each tab needs only its label, and its onClick just writes its own index,
                    // which recomposes both the row and the list below.
                    tabs.forEachIndexed { index, (label, _) ->
                        Tab(selected = index == selected, onClick = { selected = index }, text = { Text(label) })
                    }
                }
                // tabs[selected] stays in range because selected only ever takes an index from
                // this three-item list. The screen itself does not navigate and only passes the
                // route for the challenge id to onEvent.
                ChallengeTabContent(tabs[selected].second) { challenge ->
                    onEvent(ChallengeRoute.CHALLENGE_DETAIL.withArgs(challenge.id))
                }
            }
            is Error -> ChallengeErrorView(current.message, { viewModel.load(userId) })
            else -> ChallengeLoadingView()
        }
    }
}

/** Centred progress indicator while the challenges load. */
@Composable
fun ChallengeLoadingView(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, then fill and padding, so a caller can still
    // constrain or offset the view.
    Box(modifier = modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The load error [title] with a retry button. */
@Composable
fun ChallengeErrorView(title: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The retry callback goes straight to the button and gives no feedback of its own, so what
    // appears next depends on the caller's new state.
    Box(modifier = modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = title, textAlign = TextAlign.Center)
            Spacer(Modifier.height(8.dp))
            // The button label comes from resources, so only the message text varies between
            // errors.
            TextButton(onClick = onRetry) { Text(stringResource(R.string.re_try)) }
        }
    }
}

/** The challenges of one tab as cards; tapping a card selects it through [onSelect]. */
@Composable
fun ChallengeTabContent(challenges: List<ChallengeItem>, onSelect: (ChallengeItem) -> Unit) {
    // Cards are composed lazily, so only visible ones are built, with 16 dp around the list and 12
    // dp between cards.
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Keying by challenge id keeps each card's state when the list changes. Ids must be unique
        // within one list, because LazyColumn rejects a repeated key.
        items(challenges, key = { it.id }) { challenge ->
            Card(modifier = Modifier.fillMaxWidth().clickable { onSelect(challenge) }) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // The title is cut to two lines with an ellipsis, so every card keeps a
                    // bounded height.
                    Text(
                        text = challenge.title,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The description appears only when it is present and not blank, so null or "
                    // " adds neither the spacer nor the text.
                    challenge.shortDescription?.takeIf { it.isNotBlank() }?.let {
                        Spacer(Modifier.height(4.dp))
                        Text(text = it, style = MaterialTheme.typography.bodyMedium, maxLines = 3, overflow = TextOverflow.Ellipsis)
                    }
                    // Null or blank date texts are dropped. Both present show as "start - end", a
                    // single one shows alone with no dash, and none hides the line.
                    val dates = listOfNotNull(challenge.challengeStartText, challenge.challengeEndText)
                        .filter { it.isNotBlank() }
                    if (dates.isNotEmpty()) {
                        Spacer(Modifier.height(4.dp))
                        Text(text = dates.joinToString(" - "), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

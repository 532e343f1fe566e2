/*
 * Shows the full challenge list behind one widget's see-all link. On entry it asks SeeAllViewModel
 * to load for the user and widget. It then renders the view model's state with the shared see-all
 * views under an optional heading. A tapped card yields a detail route for onEvent, and the caller
 * performs the navigation.
 */
package com.albelix.v2.fitness.see_all

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.challenge3.ChallengeRoute
import com.albelix.v2.fitness.see_all.vm.ErrorState
import com.albelix.v2.fitness.see_all.vm.SeeAllViewModel
import com.albelix.v2.fitness.see_all.vm.SuccessState

/**
 * Every challenge of one widget under the widget's [title]. The list is loaded for [userId] and
 * [widgetId]; tapping a challenge opens its detail and hands the detail route to [onEvent].
 */
@Composable
fun ChallengeSeeAllScreen(
    title: String,
    userId: String,
    widgetId: String,
    navController: NavHostController,
    viewModel: SeeAllViewModel = viewModel<SeeAllViewModel>(),
    onEvent: (String) -> Unit = {},
) {
    // Keyed on both ids, so changing either one reloads the list, while a plain recomposition does
    // not.
    LaunchedEffect(userId, widgetId) { viewModel.load(userId, widgetId) }
    val state by viewModel.state.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        // A blank title hides the heading completely instead of leaving an empty padded row.
        if (title.isNotBlank()) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                style = MaterialTheme.typography.titleLarge,
            )
        }
        // The local binding keeps the smart casts valid. Null items in a success show as an empty
        // list. Idle, loading or any other state shows the spinner, and retry repeats the same
        // load with the same ids.
        when (val current = state) {
            is SuccessState -> ChallengeSeeAllTabContent(current.data.items.orEmpty()) { challenge ->
                onEvent(ChallengeRoute.CHALLENGE_DETAIL.withArgs(challenge.id))
            }
            is ErrorState -> ChallengeSeeAllErrorView(current.message, { viewModel.load(userId, widgetId) })
            else -> ChallengeSeeAllLoadingView()
        }
    }
}

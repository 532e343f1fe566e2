/*
 * Turns the service-list API state into screen content inside a full-size box. Loading and idle
 * both show a centred spinner. On success, services with an empty display name are dropped, and
 * the remaining count picks one of three views: an empty view, an automatic hand-off for exactly
 * one service, or a lazy list of rows. Failure shows an error view whose retry calls the view
 * model's retry. The state arrives as a Compose State, so each new value recomposes this body and
 * picks the branch again.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessions.ui.subviews.ErrorView
import com.albelix.v2.sessions.ui.subviews.NoDataView
import com.albelix.v2.raldelor.viewmodel.RaldeLorServiceListViewModel
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.ApiState as UtilityBase
import app.theme.ColorScheme as ThemeModel
import app.trial.WelvaNorServiceItem
import app.trial.WelvaNorServicesResponse

/**
 * Scaffold body of [RaldeLorServiceList]: a loading indicator, an empty or error view, or the list of
 * services that have a display name.
 */
@Composable
internal fun RaldeLorScaffoldContent(
    paddingValues: PaddingValues,
    backgroundColor: Color,
    surfaceColor: Color,
    theme: ThemeModel,
    onSingleServiceAutoNavigate: (WelvaNorServiceItem) -> Unit,
    onServiceClick: (WelvaNorServiceItem) -> Unit,
    priceColor: Color,
    accentColor: Color,
    dividerColor: Color,
    viewModel: RaldeLorServiceListViewModel,
    apiState: State<UtilityBase<WelvaNorServicesResponse>>,
) {
    // Padding comes before background, so the colour fills only the area inside the scaffold's
    // insets and not the region under the top bar.
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues).background(backgroundColor)) {
        // Reading the value here subscribes this composition to the state, which is why a new API
        // result redraws the body.
        val services = apiState.value
        when (services) {
            is LoadingState -> {
                LoadingContent()
            }
            is Success -> {
                // The counts below use this filtered list, not the raw response. For example,
                // names "Yoga", "" and "Swim" leave two items and take the list branch. A name
                // made only of spaces is not empty, so it is kept.
                val list = services.data.servicesOrEmpty().filter { it.displayName.isNotEmpty() }
                when {
                    list.isEmpty() -> {
                        NoDataView(
                            title = stringResource(R.string.mf_list_msgtitle_empty),
                            message = stringResource(R.string.mf_list_msg_empty_list),
                            backgroundColor = surfaceColor,
                            theme = theme,
                        )
                    }
                    // A response with "Yoga" and "" filters down to one item and lands here, so
                    // the user is sent straight on even though two services came back.
                    list.size == 1 -> {
                        // A single service is opened directly; a spinner shows meanwhile.
                        val singleService = list.first()
                        // Keyed on the service, so the callback runs once while this branch stays
                        // composed instead of on every recomposition. A different single service
                        // restarts it, and leaving the branch cancels it.
                        LaunchedEffect(singleService) {
                            SingleServiceAutoNavigateEffect(onSingleServiceAutoNavigate, singleService)(this)
                        }
                        LoadingContent()
                    }
                    else -> {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(surfaceColor)
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // Each filtered service becomes one row that shares the click callback
                            // and colours passed in from the screen.
                            items(list) { service ->
                                WelvaNorServiceRow(
                                    service = service,
                                    onServiceClick = onServiceClick,
                                    priceColor = priceColor,
                                    accentColor = accentColor,
                                    dividerColor = dividerColor,
                                )
                            }
                        }
                    }
                }
            }
            is Failure -> {
                // A failure without a message still shows the error view, with an empty message
                // text.
                val msg = services.error.message ?: ""
                ErrorView(
                    null,
                    message = msg,
                    showRetry = true,
                    onRetry = { viewModel.retry(null) },
                    backgroundColor = backgroundColor,
                    theme = theme,
                )
            }
            is IdleState -> {
                // Idle is drawn like loading, so the screen shows a spinner rather than a blank
                // area before the first result arrives.
                LoadingContent()
            }
        }
    }
}

@Composable
private fun LoadingContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/*
 * Renders a list of sessions as a pull-to-refresh LazyColumn. The parent owns the refreshing flag
 * and the onRefresh callback. Each row gets a status colour from StatusStyleResolver and four
 * action callbacks that hand the row's session to SessionListActions.
 */
@file:JvmName("SessionListViewKt")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.albelix.module.Module
import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.viewmodel.SessionListActions
import androidx.navigation.NavHostController
import app.sessions.status.StatusStyleResolver

@Composable
@JvmName("SessionListView_V_9fs2A")
fun SessionListView(
    sessions: List<SessionListItemPresentable>,
    module: Module,
    navController: NavHostController,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    backgroundColor: Color,
    viewModel: SessionListActions
) {
    // The remembered list state keeps the scroll position across recompositions of this view.
    val lazyListState = rememberLazyListState()
    // Turns each session and the module into the status style whose colour tints that session's
    // row.
    val theme = StatusStyleResolver()

    // The indicator follows isRefreshing and a pull calls onRefresh. The box never clears the flag
    // itself, so the caller must set isRefreshing back to false when the reload ends.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        // The list has 8dp top padding, 11dp side padding and 16dp bottom padding, plus 8dp
        // between rows. With n rows there are n−1 gaps, so three rows add 16dp of spacing.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = androidx.compose.foundation.layout.PaddingValues(top = 8.dp, start = 11.dp, end = 11.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keying by session id keeps each row's composition tied to its session when the list
            // reloads or reorders. LazyColumn rejects duplicate keys, so ids must be unique within
            // the list. The single contentType lets every row reuse the same kind of recycled
            // composition.
            items(
                items = sessions,
                key = { it.id },
                contentType = { "session_row" },
            ) { session ->
                SessionListRow(
                    session = session,
                    module = module,
                    navController = navController,
                    statusColor = theme.statusStyle(session, module).color,
                    onBookNow = { viewModel.handleBookNow((session as SessionListItem).session) },
                    onAddToWaitList = { viewModel.handleAddToWaitList((session as SessionListItem).session) },
                    onRemoveFromWaitList = { viewModel.handleRemoveFromWaitList((session as SessionListItem).session) },
                    onClickWaiver = { viewModel.handleWaiverClick((session as SessionListItem).session) }
                )
            }
        }
    }
}

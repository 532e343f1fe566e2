/*
 * Shows the selected day's sessions under a calendar strip, reading all of its data from the
 * list's state flows. The screen loads sessions once when none are present. It shows a full-screen
 * spinner only while loading with nothing to show. Each row wraps its session in SessionListEntry
 * so the row's actions run through the list actions. Row taps and row buttons go to the passed
 * callbacks, and sessions that need a membership get their own callback.
 */
package com.albelix.v2.sessions.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.button.MFAPrimaryButton
import app.sessions.status.Success
import com.albelix.v2.sessions.model.ContentItemAction
import com.albelix.v2.sessions.model.MFACalendarDataProtocol
import com.albelix.v2.sessions.ui.subviews.calendarView.MFACalendarView
import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.viewmodel.SessionListActions

/**
 * A row of the session list: the view model's session, whose button and default action go
 * through the list's actions.
 */
class SessionListEntry(
    val item: SessionListItemPresentable,
    private val actions: SessionListActions,
) : SessionListItemPresentable by item {
    /**
     * Both the default action and the repeat button go to the same list handler with the wrapped
     * session, so they behave alike; every other member is delegated to item.
     */
    override fun defaultAction() = actions.onListButtonClicked(item)

    override fun repeatButtonTapped() = actions.onListButtonClicked(item)
}

/** Back on the session list closes an open search. */
fun SessionListActions.backPressed() {
    // Only closes an open search; it does nothing when no search is active.
    if (isSearchActive().value) clearSearch()
}

/**
 * The sessions of the selected day. A tap on a row goes to [onTrialSessionClick], or to
 * [onMembershipNeededClick] for a session that needs a membership; the row's button goes to
 * [onAddToBasket]. Back goes to [onBackPressed] only while a search is open.
 */
@Composable
fun SessionListScreen(
    viewModel: SessionListActions,
    onAddToBasket: (SessionListItemPresentable) -> Unit,
    onBackPressed: () -> Unit,
    onTrialSessionClick: (SessionListItemPresentable) -> Unit,
    onMembershipNeededClick: (SessionListItemPresentable) -> Unit,
) {
    val current by viewModel.getCurrentSessions().collectAsState()
    val loading by viewModel.showLoaderState().collectAsState()
    val searchActive by viewModel.isSearchActive().collectAsState()

    // Keyed on the view model, so the check runs once per view model instead of on every
    // recomposition; LoadSessionsIfEmpty skips the fetch when sessions are already held.
    LaunchedEffect(viewModel) { LoadSessionsIfEmpty(viewModel) }
    // Disabled while no search is open, so back then passes to whatever handler sits below this
    // screen.
    BackHandler(enabled = searchActive, onBack = onBackPressed)

    val state by viewModel.getState().collectAsState()
    val selectedDayId by viewModel.getCurrentSelectedId().collectAsState()
    // The sessions flow is untyped. A value that is not a list gives an empty list, and elements
    // of other types are dropped.
    val sessions = (current as? List<*>).orEmpty().filterIsInstance<SessionListItemPresentable>()
    // During a reload that already has sessions, the list stays visible; the spinner replaces the
    // screen only when there is nothing to show yet.
    if (loading && sessions.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    // The days of the booking window above the list, as the calendar the view model publishes
    // them; a tap on a day shows that day's sessions.
    val months = ((state as? Success<*>)?.data as? List<*>).orEmpty().filterIsInstance<MFACalendarDataProtocol>()
    val dayIds = months.flatMap { month -> month.days.map { it.id } }
    Column(modifier = Modifier.fillMaxSize()) {
        // A selected id missing from the loaded days gives indexOf -1, which is raised to 0. For
        // example, day ids [11, 12, 13] with 20 selected highlight index 0.
        MFACalendarView(
            items = months,
            selectedIndex = dayIds.indexOf(selectedDayId).coerceAtLeast(0),
            onDaySelected = { day -> viewModel.calenderSelectedSessionDay(day.id) },
            modifier = Modifier.fillMaxWidth(),
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 11.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows are keyed by session id, so ids must be unique within the day; LazyColumn fails
            // on duplicate keys.
            items(items = sessions, key = { it.id }) { session ->
                val entry = remember(session, viewModel) { SessionListEntry(session, viewModel) }
                // The label is read on every composition of the row, and a blank label hides the
                // row's button.
                val label = viewModel.getListButtonStatus(session).label
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The entry is passed instead of the bare session, so the callee's
                            // defaultAction and repeatButtonTapped run through the list actions.
                            if (entry.sessionListItemActionType == ContentItemAction.MEMBERSHIP_NEEDED) {
                                onMembershipNeededClick(entry)
                            } else {
                                onTrialSessionClick(entry)
                            }
                        }
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(text = "${session.startTime} - ${session.endTime}", fontSize = 14.sp)
                    Text(
                        text = session.title,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(text = session.location, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (label.isNotBlank()) {
                        MFAPrimaryButton(label, { onAddToBasket(entry) })
                    }
                }
            }
        }
    }
}

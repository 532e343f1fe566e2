/*
 * Renders the sessions body from Compose state holders supplied at construction. Every read
 * happens inside invoke, so the class keeps nothing of its own between compositions. The current
 * SessionResult chooses between the empty, error, spinner and success layouts. On success, the
 * calendar pages give the selected day's sessions, and an active search narrows them. Under the
 * calendar header, either a plain result list or the tab view is drawn. Day taps and tab changes
 * go back to the view model through SessionActionHandler, and refreshes launch on the passed
 * scope.
 */
package com.albelix.v2.sessions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.albelix.abbeycroftleisure.R
import com.albelix.IAP.repository.DaoProvider
import com.albelix.module.Module
import com.albelix.v2.sessions.model.SessionCalendarDataModel
import com.albelix.v2.sessions.model.SessionCalendarDayDataProtocol
import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.viewmodel.SessionListActions
import com.albelix.v2.sessions.ui.subviews.calendarView.MFACalendarView
import com.albelix.v2.sessions.ui.subviews.ErrorView
import com.albelix.v2.sessions.ui.subviews.NoDataView
import com.albelix.v2.sessions.ui.subviews.SessionListView
import com.albelix.v2.sessions.ui.subviews.SessionTabView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavHostController
import app.sessions.status.SessionFailure
import app.sessions.status.SessionResult
import app.sessions.status.filterBySearchQuery
import app.sessions.status.SessionSuccess
import app.sessions.status.SessionsEmptyState
import app.sessions.status.SessionsIdleState
import app.theme.ColorScheme as ThemeColors

/**
 * Each State parameter is read inside invoke, so a change to any of them recomposes the body. The
 * MutableState parameters belong to the caller, so writes through them reach the caller's holders.
 */
class SessionsBodyContent(

    private val palette: ThemeColors,
    private val dataState: State<SessionResult<*>>,
    private val selectedDayId: State<Int>,
    private val visibleMonth: State<Int>,
    private val searchQuery: State<String>,
    private val searchActive: State<Boolean>,
    private val module: Module,
    private val navigator: NavHostController,
    private val viewModel: SessionListActions,
    private val scope: CoroutineScope,
    private val isLoading: State<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val selectedTabIndex: MutableState<Int>,
    private val tabsVisible: MutableState<Boolean>
) {

    /**
     * Called by the SessionsBodyContent function, which builds a new instance on every
     * recomposition, so only the passed holders carry values across recompositions.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The tint background fills the padded area behind every result state, so the empty, error
        // and loading views sit on the same colour as the list.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(Color(palette.tintAndShade.colorValue())),
            contentAlignment = Alignment.TopStart
        ) {

            // Read once, so the when below branches and smart-casts on a single value for this
            // composition.
            val currentDataState = dataState.value

            // Each result state replaces the whole content area; only the success branch draws the
            // calendar header and list.
            when (currentDataState) {
                is SessionsEmptyState -> {

                    NoDataView(null, "No classes yet.", null)
                }
                is SessionFailure -> {

                    // A failure without a message still shows text, using the fixed fallback.
                    ErrorView(
                        null,
                        currentDataState.error.message
                            ?: "Something went wrong in Session view",
                        null,
                        false
                    )
                }
                is SessionsIdleState -> {

                    // Idle is also what the wrapper function passes when its state is not a
                    // SessionResult, so an unknown state shows this spinner.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {

                        CircularProgressIndicator()
                    }
                }
                is SessionSuccess -> {

                    // The cast is unchecked, so a list of another element type only fails later,
                    // when an element is read as SessionCalendarDataModel.
                    @Suppress("UNCHECKED_CAST")
                    val resultData = currentDataState.data as List<SessionCalendarDataModel>

                    // Reading the values here subscribes this composition to them and gives the
                    // remember keys their current values.
                    val selectedDayId1: Int = selectedDayId.value
                    // The wrapper passes the session list version in this holder. The value is
                    // only a remember key: a version change reruns the day lookup even when the
                    // selected id is unchanged. For example, day 5 with a version change from 3 to
                    // 4 reads day 5's sessions again from the new pages.
                    val visibleMonth1: Int = visibleMonth.value
                    // Sessions of the selected day across all loaded calendar pages
                    val sessions: List<SessionListItemPresentable> = remember(resultData, selectedDayId1, visibleMonth1) {
                        // The remember keys only restart this block when the captured values
                        // change; the lookup itself reads selectedDayId.value, so it matches the
                        // key it was keyed on. An id not found in any loaded page gives an empty
                        // list, not a failure.
                        resultData
                            .flatMap { it.days }
                            .filterIsInstance<SessionCalendarDayDataProtocol>()
                            .find { it.id == selectedDayId.value }
                            ?.sessions ?: emptyList()
                    }
                    // Read here for the same reason as the day values: they key the filter below.
                    val searchQuery1: String = searchQuery.value
                    val searchActive1: Boolean = searchActive.value
                    val filteredSessions = remember(searchQuery1, sessions, searchActive1) {
                        // An active search with an empty query yields an empty list rather than
                        // every session; isSearching below uses the same test so the two stay in
                        // step.
                        if (searchActive.value && searchQuery.value.isNotEmpty())
                            // The search covers only the selected day's sessions, not every loaded
                            // day.
                            filterBySearchQuery(sessions, searchQuery.value)
                        else emptyList()
                    }
                    // This is recomputed on every recomposition, not remembered, so it always
                    // follows the current search state even when filteredSessions comes from the
                    // cache.
                    val isSearching = searchActive.value && searchQuery.value.isNotEmpty()
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(palette.tintAndShade.colorValue())),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The header has a fixed height of 100dp; the calendar fills its width
                        // over the primary colour.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp)
                                .background(Color(palette.primary.colorValue())),
                            contentAlignment = Alignment.Center
                        ) {

                            // Mode 0 forwards the chosen calendar day id to the view model;
                            // remembering it keeps one handler per view model across
                            // recompositions.
                            val onDaySelected = remember(viewModel) { SessionActionHandler(viewModel, 0) }
                            // The full list of pages is passed, so the calendar shows every loaded
                            // month while the list below shows only the selected day.
                            MFACalendarView(
                                resultData,
                                selectedDayId.value,
                                onDaySelected,
                                Modifier
                                    .fillMaxWidth()
                                    .background(Color(palette.primary.colorValue()))
                            )
                        }
                        // The empty-search message is held back while loading or refreshing, so a
                        // pending reload does not flash "no results" before new data arrives.
                        if (isSearching && filteredSessions.isEmpty()) {

                            if (!isLoading.value && !isRefreshing.value) {

                                NoDataView(
                                    title = stringResource(R.string.mf_list_msg_title_empty),
                                    message = stringResource(R.string.mf_list_calendar_msg_empty)
                                )
                            }
                        }
                        else {
                            // For example, with a search open, the query "yo" and one match, that
                            // match appears in the plain list. Closing the search or clearing the
                            // query brings the tab view back.
                            if (isSearching) {

                                // Shared lambda class; the number selects its body
                                val onToggleTabs = remember { DaoProvider(26) }
                                // Search results go straight to SessionListView and bypass
                                // SessionTabView, so the tab holders are not used while searching.
                                SessionListView(
                                    filteredSessions,
                                    module,
                                    navigator,
                                    false,
                                    onToggleTabs,
                                    Color(palette.tintAndShade.colorValue()),
                                    viewModel
                                )
                            }
                            else {

                                // The tab selection is seeded from selectedTabIndex at this point;
                                // later changes to selectedTabIndex do not reach a state already
                                // created here.
                                val tabsState = remember { mutableStateOf(selectedTabIndex.value) }
                                // The reader is rebuilt when the tab state or the selected-day
                                // holder changes, and the effect relaunches on each new tab value.
                                val tabsEffect: suspend CoroutineScope.() -> Unit = remember(tabsState, selectedDayId) {
                                    { SelectionStateReaderCoroutine(tabsState, selectedDayId) }
                                }
                                // Keyed on the tab value and the remembered block, so a tab change
                                // cancels the running reader and starts it again with the same
                                // holders.
                                LaunchedEffect(
                                    tabsState.value,
                                    tabsEffect
                                )
                                // Shared lambda class; the number selects its body
                                val onHideTabs = remember(scope, viewModel) {
                                    // Recreated only when scope or viewModel changes; tabsVisible
                                    // is captured as the same MutableState, so writes through it
                                    // reach this class's field.
                                    { scope.launch { RefreshSessionsCoroutine(viewModel, tabsVisible) }; Unit }
                                }
                                // Mode 1 sends the tab's value through the same day-selection call
                                // as the calendar.
                                val onTabSelected = remember(viewModel) { SessionActionHandler(viewModel, 1) }
                                // tabsState is passed as a holder, so a write to it from the tab
                                // view changes the key of the effect above. tabsVisible.value is
                                // read during composition, so a write to that holder recomposes
                                // the tab view. isRefreshing goes in as the value read at this
                                // point.
                                SessionTabView(
                                    tabsState,
                                    resultData,
                                    tabsVisible.value,
                                    onHideTabs,
                                    module,
                                    navigator,
                                    viewModel,
                                    isRefreshing.value,
                                    onTabSelected
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}

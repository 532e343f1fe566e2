/*
 * Shows session days as a horizontal pager, one page per day, and keeps the current page and the
 * selected day id in step both ways. The months in items are flattened into one day list, and each
 * day id is mapped to its page. One effect scrolls to the selected id's page, and another reports
 * the current page's id through onDayChanged. SessionTabViewItem passes each page's data to
 * SessionPagerContent as State objects.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.albelix.module.Module
import com.albelix.v2.sessions.model.SessionCalendarDataModel
import com.albelix.v2.sessions.viewmodel.SessionListActions
import androidx.navigation.NavHostController
import app.theme.ThemeManager
import app.theme.ColorScheme
import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol

@Composable
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
fun SessionTabView(
    currentSelection: MutableState<Int>,
    items: List<SessionCalendarDataModel>,
    isRefreshing: Boolean,
    onListPullRefresh: () -> Unit,
    module: Module,
    navController: NavHostController,
    viewModel: SessionListActions,
    isSearchActive: Boolean = false,
    onDayChanged: (Int) -> Unit
) {
    val theme = ThemeManager.getTheme()
    val showLoaderState = viewModel.getShowLoader().collectAsStateWithLifecycle()
    val dayErrors = viewModel.getDayErrors().collectAsStateWithLifecycle()
    // 1. Flatten all days across months
    val allDays by remember(items) {
        mutableStateOf(items.flatMap { it.days })
    }
    // 2. Map Day ID → Index (O(1) lookup)
    val dayIndexMap by remember(allDays) {
        // With duplicate ids, toMap keeps the last pair. For example, ids [5, 7, 9] give {5=0,
        // 7=1, 9=2}.
        mutableStateOf(allDays.mapIndexed { index, item ->
            item.id to index
        }.toMap())
    }
    // Safely find the initial page based on currentSelection
    val initialPage = remember(currentSelection.value, dayIndexMap) {
        // An unknown id falls back to page 0, and selection 7 with the map above starts on page 1.
        // rememberPagerState uses this value only when the state is first created.
        dayIndexMap[currentSelection.value] ?: 0
    }
    // 3. Pager state driven by day
    val pagerState = rememberPagerState(
        initialPage = initialPage, pageCount = { allDays.size })

// ⭐️ Scroll Pager when currentSelection changes
    LaunchedEffect(currentSelection.value, dayIndexMap) {
        // An id missing from the map leaves the pager where it is.
        val index = dayIndexMap[currentSelection.value]

        if (index != null) {
            // Skipping during a scroll keeps a user drag from being overridden. Skipping when
            // already on the page stops a loop if onDayChanged writes the same id back to
            // currentSelection.
            val shouldScroll = !pagerState.isScrollInProgress &&  pagerState.currentPage != index
            if (shouldScroll) {
                pagerState.animateScrollToPage(index)
            }
        }

    }

    // 4. Sync currentSelection with pager page change
    LaunchedEffect(pagerState.currentPage, allDays) {
        // currentPage can pass through intermediate pages during a scroll, so onDayChanged may be
        // called for each of them.
        val day = allDays
            .getOrNull(pagerState.currentPage)
        val dayId = day?.id
        // An empty list, or a page past the end after the list shrinks, makes no callback.
        if(dayId!=null)onDayChanged(dayId)

    }
            // testTagsAsResourceId exposes test tags in this subtree as resource ids for UI
            // automation.
            HorizontalPager(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .semantics { testTagsAsResourceId = true },
                state = pagerState
            ) { page ->
                SessionTabViewItem(
                    isSearchActive,
                    days = allDays,
                    currentDayIndex = page,
                    onListPullRefresh = onListPullRefresh,
                    refreshing = isRefreshing,
                    theme = theme,
                    module = module,
                    navController = navController,
                    viewModel = viewModel,
                    showLoaderState = showLoaderState,
                    dayErrors = dayErrors
                )
            }
}

/**
 * One pager page of [SessionTabView]: the day at [currentDayIndex] rendered by [SessionPagerContent]
 * (the day's error, its sessions, or the empty-day placeholder).
 */
@Composable
internal fun PagerScope.SessionTabViewItem(
    isSearchActive: Boolean,
    days: List<MFACalendarDayDataProtocol>,
    currentDayIndex: Int,
    onListPullRefresh: () -> Unit,
    refreshing: Boolean,
    theme: ColorScheme,
    module: Module,
    navController: NavHostController,
    viewModel: SessionListActions,
    showLoaderState: State<Any?>,
    dayErrors: State<Any?>
) {
    // Remembered once and overwritten on each recomposition, so SessionPagerContent keeps one
    // State object that always holds the latest list.
    val daysState = remember { mutableStateOf(days) }
    daysState.value = days
    // A null or non-map value gives an empty map, while as? checks only that the value is a Map
    // and not its key and value types.
    @Suppress("UNCHECKED_CAST")
    val errorMessages = remember(dayErrors) { derivedStateOf { dayErrors.value as? Map<Int, String> ?: emptyMap() } }
    // Only an exact Boolean true means loading, and null or any other value gives false.
    val isLoading = remember(showLoaderState) { derivedStateOf { showLoaderState.value == true } }
    // Invokes the built content with this PagerScope and the page index.
    SessionPagerContent(
        isSearchActive, refreshing, theme, module, navController, onListPullRefresh, viewModel,
        daysState, errorMessages, isLoading
    ).invoke(this, currentDayIndex)
}

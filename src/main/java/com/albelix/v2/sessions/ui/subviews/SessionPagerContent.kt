package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.ColorScheme
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol
import com.albelix.v2.sessions.model.SessionCalendarDayDataProtocol
import com.albelix.v2.sessions.viewmodel.SessionListActions
import androidx.navigation.NavHostController

/**
 * Builds the content of one pager page from the shared days list and the per-day error map, keyed
 * by day id.
 */
class SessionPagerContent(
    private val isSearchActive: Boolean,
    private val isRefreshing: Boolean,
    private val theme: ColorScheme,
    private val module: Module,
    private val navController: NavHostController,
    private val onRefresh: () -> Unit,
    private val viewModel: SessionListActions,
    private val days: MutableState<List<MFACalendarDayDataProtocol>>,
    private val errorMessages: State<Map<Int, String>>,
    private val isLoading: State<Boolean>
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // getOrNull returns null when page is past the end of days, and the cast returns null for
        // days of another type. Both cases fall through to the empty-state branch.
        val dayData = days.value.getOrNull(page) as? SessionCalendarDayDataProtocol
        val memoryText = dayData?.id?.let { errorMessages.value[it] }

        when {
            // An error recorded for this day takes precedence over its sessions. Nothing is shown
            // while loading, searching or refreshing, to avoid flashing stale messages.
            memoryText != null -> {
                // Hide the error while the page is loading or a search/refresh is in progress
                if (!(isLoading.value || isSearchActive || isRefreshing)) {
                    // Show the error message for this day
                    ErrorView(null, memoryText, showRetry = false)
                }
            }
            // Sessions are listed only when there is at least one; an empty list shows the
            // placeholder below.
            dayData != null && dayData.sessions.isNotEmpty() -> {
                // now load session list ui
                SessionListView(
                    sessions = dayData.sessions,
                    module = module,
                    navController = navController,
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    backgroundColor = Color(theme.tintAndShade.colorInt()),
                    viewModel = viewModel
                )
            }
            else -> {
                // Now the list is empty so just simply show no data view placeholder message
                // Hide the placeholder while the page is loading or a search/refresh is in progress
                if (!(isLoading.value || isSearchActive || isRefreshing)) {
                    NoDataView(null, stringResource(R.string.v2_sessions_empty_select_another_day))
                }
            }
        }
    }
}

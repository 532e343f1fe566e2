/*
 * Adds paging over a date range to the shared sessions view model. applyDateRange rebuilds the
 * calendar and flattens each day's sessions into collectedSessions, and loadPage then publishes a
 * growing prefix of that list to sessionsFlow and records the page. applyDateRange has to run
 * first, or the pages come from the previous range. The cart count repository is built from the
 * module under kModuleKey.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.module.Module
import com.albelix.v2.cart.repository.CartCountRepository
import com.albelix.v2.sessions.repository.SessionRepository
import com.albelix.v2.sessions.model.SessionCalendarDayDataProtocol
import com.albelix.v2.sessions.model.SessionListItemPresentable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date

/**
 * Sessions list of a GS2 list module: the same list, calendar and profile switching as
 * [SessionsViewModel], fed by the GS2 sessions repository.
 */
class SessionsListViewModel(
    repository: SessionRepository,
    launchOptions: Map<String, Any>,
) : SessionsViewModel(repository, launchOptions, CartCountRepository(launchOptions["kModuleKey"] as Module)) {

    /** One-off navigation events, such as opening a session's detail. */
    val navigationEvents: MutableSharedFlow<Any?>
        get() = listEventsFlow

    /** Sessions of the loaded date range, in date order; [loadPage] publishes them page by page. */
    val collectedSessions: MutableList<SessionListItemPresentable> = ArrayList()

    /** The sessions published so far (pages 0 to [pageFlow]). */
    val sessionsFlow = MutableStateFlow<List<SessionListItemPresentable>>(emptyList())

    /** Counts the date-range results received. */
    val requestCounter = MutableStateFlow(0)

    /** Last page published by [loadPage]. */
    val pageFlow = MutableStateFlow(0)

    /** Number of pages the collected sessions fill, [PAGE_SIZE] sessions a page. */
    val currentPageCount: Int
        get() = (collectedSessions.size + PAGE_SIZE - 1) / PAGE_SIZE

    /** Puts [sessions] in the session cache, replacing cached ones with the same id. */
    fun replaceSessions(sessions: List<SessionListItemPresentable>) = mergeSessions(sessions)

    /** Builds the calendar from [startDate] to [endDate] and collects the sessions of its days. */
    fun applyDateRange(startDate: Date, endDate: Date) {
        buildCalendarData(startDate, endDate)
        // The list is cleared after the calendar is rebuilt, so it holds only the new range.
        // sessionsFlow keeps the old pages until loadPage runs again.
        collectedSessions.clear()
        // Days that are not SessionCalendarDayDataProtocol are skipped, and the order of months
        // and days sets the list order.
        calendarData.forEach { month ->
            month.days.forEach { day -> (day as? SessionCalendarDayDataProtocol)?.let { collectedSessions.addAll(it.sessions) } }
        }
    }

    /** Publishes the collected sessions up to and including [page]. */
    fun loadPage(page: Int) {
        // Each page is cumulative, not a single page, and take stops at the list size. For
        // example, with 45 sessions collected, page 1 publishes 40 and page 2 publishes all 45.
        sessionsFlow.value = collectedSessions.take((page + 1) * PAGE_SIZE)
        pageFlow.value = page
    }

    companion object {
        /** Sessions per page of [loadPage]. */
        const val PAGE_SIZE = 20
    }
}

/** The sessions view model under the name the refresh task and fetcher use. */
typealias SessionViewModel = SessionsViewModel

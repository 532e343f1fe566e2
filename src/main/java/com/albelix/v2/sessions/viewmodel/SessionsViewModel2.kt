package com.albelix.v2.sessions.viewmodel

import com.albelix.module.Module
import com.albelix.v2.cart.repository.CartRepository
import com.albelix.v2.sessions.repository.SessionRepository
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Sessions list of a GS2 list module: the same list, calendar and profile switching as
 * [SessionsViewModel], fed by the GS2 sessions repository.
 */
class SessionsViewModel2(
    repository: SessionRepository,
    launchOptions: Map<String, Any>,
) : SessionsViewModel(repository, launchOptions, CartRepository(launchOptions["kModuleKey"] as Module)) {

    /** One-off navigation events, such as opening a session's detail. */
    val navigationEvents: MutableSharedFlow<Any?>
        get() = listEventsFlow
}

/** The sessions view model under the name the refresh task and fetcher use. */
typealias SessionViewModel = SessionsViewModel

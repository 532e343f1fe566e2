/*
 * Connects the nav graph to the trial offer detail. The route overload decodes the JSON key, keys
 * a view model by offer id and service type, starts the resume-after-sign-in effect, turns a
 * reservation into a slot refresh broadcast and, only when a navController is given, sets
 * onRefresh; otherwise onRefresh is null. A second overload maps other parameter names onto the
 * same screen, and the filters parser and the resume function forward to their implementations.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import app.trial.WelvaNorDetailNavArgs
import com.albelix.module.Module
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModelFactory
import com.google.gson.Gson

/** The trial-offer filters of [module], as the nav graph reads them once per module. */
fun parseRaldeLorFiltersConfig(module: Module): RaldeLorFiltersConfig = module.parseRaldeLorFiltersConfig()

/**
 * Trial-offer detail opened from the nav graph: [requestKey] is the route's decoded JSON of
 * [WelvaNorDetailNavArgs]. An unreadable key shows the error through [onMessage] and goes back.
 * A booking or cancellation sends ACTION_TRIAL_OFFER_SLOTS_REFRESH, which the graph's slot list takes.
 * The detail screen runs booking and its licence check itself, so [onBookSlot] and
 * [onOpenMembership] are kept for the graph's callers only. With [navController] the book button
 * goes the code's way (SessionDetailOneArgCallbacks kind 2): a user with an external account books at
 * once, anyone else fills in the lead form (trial_offer_lead) first.
 */
@Composable
fun WelvaNorDetailScreen(
    requestKey: String,
    onMessage: (String) -> Unit,
    onBack: () -> Unit,
    onBookSlot: (String?, String) -> Unit,
    onOpenMembership: () -> Unit,
    module: Module,
    navController: androidx.navigation.NavHostController? = null,
) {
    // runCatching turns any Gson failure into null, and a JSON null also gives null, so both end
    // in the message-and-back branch.
    val navArgs = runCatching {
        Gson().fromJson(requestKey, WelvaNorDetailNavArgs::class.java)
    }.getOrNull()
    if (navArgs == null) {
        // Keyed on requestKey, the message and back run once per bad key, not on every
        // recomposition; the return then draws nothing.
        LaunchedEffect(requestKey) {
            onMessage("Invalid trial offer")
            onBack()
        }
        return
    }
    // Same key as the detail route elsewhere: one view model per offer id and service type.
    val viewModel: WelvaNorViewModel = viewModel(
        key = "trial_offer_detail_${navArgs.id}_${navArgs.serviceType}",
        factory = WelvaNorViewModelFactory(module, navArgs),
    )
    // The application context serves both the broadcast and the resume effect, so neither keeps
    // the activity alive.
    val context = androidx.compose.ui.platform.LocalContext.current.applicationContext
    // a booking that waited for the lead's sign-in goes on once this entry shows again
    val entry = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current as? androidx.navigation.NavBackStackEntry
    // The cast gives null when the owner is no back stack entry, and then no resume effect runs;
    // keyed on the entry, it starts once per entry.
    if (entry != null) LaunchedEffect(entry) { observePendingBookAfterLogin(entry, viewModel, context) }
    // a booking or cancellation tells the open slot list to fetch its days again
    WelvaNorDetailScreen(viewModel = viewModel, onBack = onBack, onReserve = {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
            .sendBroadcast(android.content.Intent("ACTION_TRIAL_OFFER_SLOTS_REFRESH"))
    }, onRefresh = navController?.let { nav ->
        { detail -> com.albelix.v2.sessionDetail.SessionDetailOneArgCallbacks(viewModel, navArgs, nav, 2).invoke(detail) }
    })
}

/**
 * Trial-offer detail whose booking is handed to [onBook]. The screen has no login step of its
 * own, so [onLoginRequired] is kept for the caller only.
 */
@Composable
fun WelvaNorDetailScreen(
    viewModel: WelvaNorViewModel,
    goBack: () -> Unit,
    onLoginRequired: () -> Unit,
    onBook: (app.trial.WelvaNorDetailResult) -> Unit,
) {
    // Only names change: goBack is passed as onBack and onBook as onRefresh, so a book result
    // reaches the caller; onLoginRequired is never called.
    WelvaNorDetailScreen(viewModel = viewModel, onBack = goBack, onRefresh = onBook)
}

/** Resumes a booking that was waiting for login once this detail entry is shown again. */
suspend fun observePendingBookAfterLogin(
    backStackEntry: androidx.navigation.NavBackStackEntry,
    viewModel: WelvaNorViewModel,
    context: android.content.Context,
) = observePendingBookAfterLoginBlock(backStackEntry, viewModel, context)

/*
 * Supplies the glue the sessions screen uses around its list actions. One-off events become alerts
 * and snackbars, suspend helpers run the first load and the back-triggered reload, and loosely
 * typed action flows are exposed as typed state. Two composable adapters turn plain arguments into
 * the State holders that the top bar and body classes expect. rememberUpdatedState keeps each
 * holder the same object across recompositions while its value follows the latest argument.
 * Hand-written MutableState objects send writes back to the caller's callbacks.
 */
@file:JvmName("SessionsScreenSupport")
package com.albelix.v2.sessions.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import app.alert.style.AlertStatus
import app.compose.profile.MFAProfileSwitchItem
import app.sessions.status.SessionResult
import app.sessions.status.SessionsIdleState
import app.theme.ColorScheme
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.model.MFPaymentTemplate
import com.albelix.mfaui.animation.SuccessLottie
import com.albelix.mfaui.snackbar_toast.MFASnackbarHost
import com.albelix.module.Module
import com.albelix.utils.AppUtils
import com.albelix.v2.sessions.viewmodel.ForceLogoutEvent
import com.albelix.v2.sessions.viewmodel.LicenseCheckRequestEvent
import com.albelix.v2.sessions.viewmodel.ProcessGrantActionEvent
import com.albelix.v2.sessions.viewmodel.SessionListActions
import com.albelix.v2.sessions.viewmodel.SessionsViewModel
import com.albelix.v2.sessions.viewmodel.ShowBookingSuccessEvent
import com.albelix.v2.sessions.viewmodel.ShowInfoMessageEvent
import com.albelix.v2.sessions.viewmodel.ShowScheduleButtonAlertEvent
import com.albelix.v2.sessions.viewmodel.ShowSuccessToastEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import payment.PaymentOptionsEvent

// The sessions list screen's calls, in the screen's words, onto the list's actions and views.

/** Turns the list's one-off events into the screen's alerts, snackbars and success animation. */
object SessionsEventCollector {
    /**
     * Suspends for as long as the events keep coming. Licence checks and grant actions need an
     * activity; without one they are skipped.
     */
    suspend fun collect(
        vm: SessionListActions,
        navController: NavHostController,
        activity: Activity?,
        scope: CoroutineScope,
        sessionLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        context: Context,
        onAlert: (Triple<AlertStatus, String, String>?) -> Unit,
        snackbarHostState: SnackbarHostState,
        onSuccess: () -> Unit,
        onPaymentOptions: (PaymentOptionsEvent?) -> Unit,
    ) {
        // The collect call suspends until the flow completes or the calling coroutine is
        // cancelled, and events are handled one at a time on that coroutine.
        vm.getListEvents().collect { event ->
            when (event) {
                is ShowInfoMessageEvent -> onAlert(Triple(event.type, event.title, event.message))
                // Launched apart so a snackbar waiting on screen does not hold up later events.
                is ShowSuccessToastEvent -> scope.launch { snackbarHostState.showSnackbar(event.message) }
                // There is no is here, so the event is matched by equality with the single
                // ShowBookingSuccessEvent object.
                ShowBookingSuccessEvent -> onSuccess()
                is ForceLogoutEvent -> {
                    // Logout is called first. The alert then shows the event's title and message,
                    // or the fixed string resources when the event has none.
                    AppUtils.logout(null, null)
                    onAlert(
                        Triple(
                            AlertStatus.Error,
                            event.title ?: context.getString(R.string.mf_force_logged_out_title),
                            event.message ?: context.getString(R.string.mf_force_logged_out_message),
                        )
                    )
                }
                is LicenseCheckRequestEvent ->
                    if (activity != null) vm.requestLicenseCheck(activity, event.licence, event.contextId)
                is ProcessGrantActionEvent ->
                    if (activity != null) vm.processGrantAction(activity, event.grantAction)
            }
        }
    }
}

/** Loads the sessions (with the loader) when none are loaded yet. */
suspend fun LoadSessionsIfEmpty(vm: SessionListActions) {
    val current = vm.getCurrentSessions().value
    // Anything other than a non-empty list counts as empty, so a null or non-list value also
    // triggers the load.
    if (current !is List<*> || current.isEmpty()) {
        vm.getSessions(showLoader = true, clearExisting = false)
    }
}

/** Back on the list: the cart count is refreshed for the program the list shows. */
fun SessionListActions.onLifecycleEvent(event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME) refreshCartCount(cartCountProgramIdHint())
}

/**
 * A screen returning here asked for a reload (and maybe for the day cache to be cleared): the
 * sessions are fetched again while [onReloadingChange] reports progress, and both flags are reset
 * so the request is handled once.
 */
suspend fun BackRefreshEffect(
    vm: SessionListActions,
    listSavedStateHandle: SavedStateHandle,
    shouldReload: Boolean,
    shouldClearDayCache: Boolean,
    onReloadingChange: (Boolean) -> Unit,
) {
    // Either flag alone triggers the fetch, and clearExisting follows the day-cache flag. For
    // example, reload true with clear false fetches with clearExisting false. With both flags
    // false, the function returns without touching the handle or the callback.
    if (!shouldReload && !shouldClearDayCache) return
    onReloadingChange(true)
    try {
        vm.getSessions(showLoader = false, clearExisting = shouldClearDayCache)
    } finally {
        // Reset in finally, so a fetch that throws or is cancelled still clears both flags and
        // reports false.
        listSavedStateHandle["sessions_should_reload"] = false
        listSavedStateHandle["sessions_clear_day_cache"] = false
        onReloadingChange(false)
    }
}

/** The loader flag as a boolean flow (the list's loader flow only ever holds booleans). */
@Suppress("UNCHECKED_CAST")
fun SessionListActions.showLoaderState(): StateFlow<Boolean> =
    (this as? SessionsViewModel)?.showLoaderFlow ?: (getShowLoader() as StateFlow<Boolean>)

/** The schedule button alert waiting for confirmation (the list keeps only these in the flow). */
@Suppress("UNCHECKED_CAST")
fun SessionListActions.scheduleAlertState(): StateFlow<ShowScheduleButtonAlertEvent?> =
    getScheduleButtonAlert() as StateFlow<ShowScheduleButtonAlertEvent?>

/**
 * The licence message as (title, message), as the sessions view model keeps it; a list without
 * it has no licence message to show.
 */
fun SessionListActions.licenseAlertState(): StateFlow<Pair<String?, String?>?> =
    (this as? SessionsViewModel)?._licenseUserMessage ?: noLicenseMessage

/**
 * One shared flow that stays null, returned to every list that is not a SessionsViewModel; callers
 * see it only as a read-only StateFlow.
 */
private val noLicenseMessage: StateFlow<Pair<String?, String?>?> = MutableStateFlow(null)

/** "Yes" on the cancel confirmation: the alert closes and the button's action runs. */
fun SessionListActions.cancelSchedule(alert: ShowScheduleButtonAlertEvent) {
    // The button comes from the passed event, so clearing the held alert first does not lose it.
    clearScheduleButtonAlert()
    onConfirmScheduleButtonAction(alert.button)
}

fun SessionListActions.dismissScheduleAlert() = clearScheduleButtonAlert()

fun SessionListActions.dismissLicenseMessage() = clearLicenseUserMessage()

/** The user declined the payment: the sessions stay as they are. */
fun SessionListActions.dismissPayment() {}

/** The profile switcher is offered when there is more than one member to act for. */
val SessionListActions.isSwitcherAvailable: Boolean get() = getProfileMembers().value.size > 1

/** Opens the payment page of [template]; the sessions reload when it returns. */
fun launchPayment(activity: Activity?, launcher: ActivityResultLauncher<Intent>, template: MFPaymentTemplate) =
    com.albelix.v2.sessionDetail.launchPayment(activity, launcher, template)

/** The success animation; [onAnimationEnd] runs when it has played. */
@Composable
fun SuccessLottie(onAnimationEnd: () -> Unit) = SuccessLottie(onDismiss = onAnimationEnd)

/** The list's snackbars: success toasts with the tick icon, gone after two seconds. */
@Composable
fun CartSnackbarLambda(snackbarHostState: SnackbarHostState, theme: ColorScheme) {
    // Shown for 2000 ms unless the user closes it sooner with the dismiss action.
    MFASnackbarHost(
        snackbarHostState,
        R.drawable.ic_fitness_tick,
        Color(theme.secondary.success),
        Color(theme.primary.onBackground()),
        Color(theme.primary.background()),
        dismissActionLabel = stringResource(R.string.dismiss),
        withDismissAction = true,
        durationMillis = 2000L,
    )
}

/**
 * The list's top bar: the search bar while searching, else the navigation bar with search, cart
 * and profile switch; the switch opens through [onSwitchProfileClick]. Nothing is drawn without
 * an activity (the bar's back closes it).
 */
@Composable
fun SessionsContent(
    theme: ColorScheme,
    activity: Activity?,
    isSearchActive: Boolean,
    vm: SessionListActions,
    onCloseSearch: () -> Unit,
    searchQuery: String,
    navController: NavHostController,
    anchorUi: MFAProfileSwitchItem?,
    hideSwitcher: Boolean,
    cartCount: Int,
    onSwitchProfileClick: () -> Unit,
) {
    // Returns before any remember call, so the holders below exist only while an activity is
    // present.
    val host = activity ?: return
    // These holders keep their identity across recompositions while their values follow the latest
    // arguments, so the bar class reads current values through the same objects.
    val searchVisible = rememberUpdatedState(isSearchActive)
    val query = rememberUpdatedState(searchQuery)
    val count = rememberUpdatedState(cartCount)
    val onSwitch = rememberUpdatedState(onSwitchProfileClick)
    // Opening the profile menu is handed to the screen, which shows its own sheet.
    val menuOpen = remember {
        // Writing true calls the latest switch callback, and the getter reads false straight away,
        // so the bar never sees the menu as open; writing false does nothing.
        object : MutableState<Boolean> {
            override var value: Boolean
                get() = false
                set(open) { if (open) onSwitch.value() }
            override fun component1() = value
            override fun component2(): (Boolean) -> Unit = { value = it }
        }
    }
    // A new SessionsContent object is built and invoked on every recomposition, and it receives
    // the same remembered holders each time.
    SessionsContent(
        theme, host, searchVisible, vm, onCloseSearch, query, navController, anchorUi, hideSwitcher, count, menuOpen
    ).invoke()
}

/**
 * The list's body: calendar, tabs and the sessions of the selected day, or the empty, error and
 * loading views. The list version keys the day's sessions, so a new list version recomputes them.
 */
@Composable
fun SessionsBodyContent(
    theme: ColorScheme,
    paddingValues: PaddingValues,
    state: Any?,
    selectedId: Any?,
    sessionsListVersion: Any?,
    searchQuery: String,
    isSearchActive: Boolean,
    module: Module,
    navController: NavHostController,
    vm: SessionListActions,
    scope: CoroutineScope,
    loading: Boolean,
    isReloading: Boolean,
    syncedSelectedId: Any?,
    isRefreshing: Boolean,
    onRefreshingChange: (Boolean) -> Unit,
) {
    // A state that is not a SessionResult falls back to idle, which the body shows as a spinner.
    val dataState = rememberUpdatedState<SessionResult<*>>(state as? SessionResult<*> ?: SessionsIdleState)
    // The synced id takes precedence over the selected id when present, and a non-Int value gives
    // day 0. For example, a null synced id with 42 selected gives 42.
    val selectedDay = rememberUpdatedState((syncedSelectedId ?: selectedId) as? Int ?: 0)
    // The version reaches the body class as its visibleMonth holder, where it keys the day lookup.
    val version = rememberUpdatedState(sessionsListVersion as? Int ?: 0)
    val query = rememberUpdatedState(searchQuery)
    val searchActive = rememberUpdatedState(isSearchActive)
    // A load or a reload both count as loading, and either one holds back the empty-search
    // message.
    val isLoading = rememberUpdatedState(loading || isReloading)
    val refreshing = rememberUpdatedState(isRefreshing)
    val onRefreshing = rememberUpdatedState(onRefreshingChange)
    // Reads come from the latest isRefreshing argument and writes go to onRefreshingChange, so the
    // caller owns the real flag and this holder only forwards.
    val refreshingState = remember {
        object : MutableState<Boolean> {
            override var value: Boolean
                get() = refreshing.value
                set(v) { onRefreshing.value(v) }
            override fun component1() = value
            override fun component2(): (Boolean) -> Unit = { value = it }
        }
    }
    // Remembered here, so the tab index seed survives recomposition even though the body object is
    // rebuilt each time.
    val selectedTabIndex = remember { mutableStateOf(0) }
    // The day list's pull-to-refresh flag (RefreshSessionsCoroutine sets it while it fetches).
    val tabsVisible = remember { mutableStateOf(false) }
    // A new body object on every recomposition, fed the same remembered holders, so the holders it
    // uses as remember keys stay stable.
    SessionsBodyContent(
        theme, dataState, selectedDay, version, query, searchActive, module, navController, vm, scope,
        isLoading, refreshingState, selectedTabIndex, tabsVisible
    ).invoke(paddingValues)
}

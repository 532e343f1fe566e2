/*
 * Builds the sessions list screen as a composable that reads its UI state from the
 * SessionListActions flows and hands most of the drawing to helper composables and effects.
 * One-off events go through SessionsEventCollector in a launched effect, and its callbacks fill
 * local remembered state: the status alert, the payment alert and the success animation. Two flags
 * kept in listSavedStateHandle drive BackRefreshEffect. The Scaffold draws the top bar and body,
 * and the loading overlay, dialogs, profile sheet and success animation are composed after it, so
 * they are drawn over it. Every return from an activity started through sessionLauncher calls
 * vm.reloadSessions().
 */
package com.albelix.v2.sessions.ui

import alerts.MFAAlert
import app.alert.style.AlertStatus as UiAlertStatus
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.albelix.abbeycroftleisure.R
import com.albelix.mfaui.animation.SuccessLottie
import com.albelix.module.Module
import alerts.AlertIcon as AlertStatusIcon
import com.albelix.v2.sessions.viewmodel.SessionListActions
import androidx.navigation.NavHostController
import payment.PaymentOptionsEvent
import switchprofile.MFASwitchProfileBottomSheet
import app.theme.ThemeManager

@Composable
fun SessionsScreen(
    navController: NavHostController,
    vm: SessionListActions,
    module: Module,
    listSavedStateHandle: SavedStateHandle,
) {
    val context = LocalContext.current
    // The cast gives null when the context is not an Activity, and that nullable value is what the
    // collector and launchPayment receive.
    val activity = context as? Activity
    val theme = ThemeManager.getTheme()

    // Each collectAsState here recomposes the screen on every emission and keeps collecting
    // whatever the lifecycle state is, unlike the lifecycle-aware SavedStateHandle flags further
    // down.
    val state by vm.getState().collectAsState()
    val selectedId by vm.getCurrentSelectedId().collectAsState()
    val loading by vm.showLoaderState().collectAsState()
    val pendingSchedule by vm.scheduleAlertState().collectAsState()
    val licenseAlert by vm.licenseAlertState().collectAsState()
    val cartCount by vm.getCartItemCount().collectAsState()
    val members by vm.getProfileMembers().collectAsState()
    val selectedProfileId by vm.getSelectedProfileId().collectAsState()

    var showSwitcher by remember { mutableStateOf(false) }
    // anchorUi is null when no member's id equals selectedProfileId. hideSwitcher is true for zero
    // or one member, so a single-member account never gets the switcher.
    val member = members.firstOrNull { it.id == selectedProfileId }
    val anchorUi = member?.toUiItem()
    val hideSwitcher = members.size <= 1

    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the status, title and message of the status dialog. Only the collector's onAlert sets
    // it, and the dialog's onDismissRequest clears it.
    var statusAlert by remember { mutableStateOf<Triple<UiAlertStatus, String, String>?>(null) }
    // Starts at selectedId, but the LaunchedEffect further down only copies new values after
    // composition. In the frame where selectedId changes from 3 to 5, the body still gets
    // syncedSelectedId 3, and it gets 5 on the next recomposition.
    var syncedSelectedId by remember { mutableStateOf(selectedId) }
    var isReloading by remember { mutableStateOf(false) }
    var isRefreshing by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // A second scope of this composition, used only by the event collector. Both scopes are
    // cancelled when the screen leaves composition.
    val eventScope = rememberCoroutineScope()

    var showSuccess by remember { mutableStateOf(false) }
    var paymentAlert by remember { mutableStateOf<PaymentOptionsEvent?>(null) }
    val isSearchActive by vm.isSearchActive().collectAsState()
    val searchQuery by vm.getSearchQuery().collectAsState()
    val sessionsListVersion by vm.getSessionsListVersion().collectAsState()

    val onCloseSearch: () -> Unit = { vm.clearSearch() }

    // BackHandler is composed only while search is active, so back clears the search first. With
    // search closed, back goes to the default handlers.
    if (isSearchActive) {
        BackHandler(onBack = onCloseSearch)
    }

    // The result code and data are ignored, so a cancelled activity also triggers a reload. The
    // same launcher serves the collector and the payment dialog.
    val sessionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        vm.reloadSessions()
    }

    // Keyed on Unit, so the collector starts once per entry into composition and is cancelled on
    // leave. Its lambdas write into the remembered state above.
    LaunchedEffect(Unit) {
        SessionsEventCollector.collect(
            vm = vm,
            navController = navController,
            activity = activity,
            scope = eventScope,
            sessionLauncher = sessionLauncher,
            context = context,
            onAlert = { statusAlert = it },
            snackbarHostState = snackbarHostState,
            onSuccess = { showSuccess = true },
            onPaymentOptions = { paymentAlert = it },
        )
    }

    // A separate effect, so this call runs alongside the collector instead of waiting for it.
    LaunchedEffect(Unit) {
        LoadSessionsIfEmpty(vm = vm)
    }

    // The lifecycle observer refreshes the cart count on every resume, whatever the count is;
    // onDispose removes it when the screen leaves composition.
    DisposableEffect(lifecycleOwner, vm) {
        val observer = LifecycleEventObserver { _, event -> vm.onLifecycleEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Both flags default to false and are read only while the lifecycle is at least STARTED.
    val shouldReload by listSavedStateHandle
        .getStateFlow("sessions_should_reload", false)
        .collectAsStateWithLifecycle()
    val shouldClearDayCache by listSavedStateHandle
        .getStateFlow("sessions_clear_day_cache", false)
        .collectAsStateWithLifecycle()
    // Keyed on both flags, so any change to either cancels the running BackRefreshEffect and
    // starts a new one with the current values.
    LaunchedEffect(shouldReload, shouldClearDayCache) {
        BackRefreshEffect(
            vm = vm,
            listSavedStateHandle = listSavedStateHandle,
            shouldReload = shouldReload,
            shouldClearDayCache = shouldClearDayCache,
            onReloadingChange = { isReloading = it },
        )
    }

    LaunchedEffect(selectedId) {
        syncedSelectedId = selectedId
    }

    // The theme colour is turned into a Compose Color through its ARGB int.
    Scaffold(
        containerColor = Color(theme.primary.toArgb()),
        topBar = {
            SessionsContent(
              theme = theme,
              activity = activity,
              isSearchActive = isSearchActive,
              vm = vm,
              onCloseSearch = onCloseSearch,
              searchQuery = searchQuery,
              navController = navController,
              anchorUi = anchorUi,
              hideSwitcher = hideSwitcher,
              cartCount = cartCount,
              onSwitchProfileClick = { showSwitcher = true },
            )
        },
        snackbarHost = { CartSnackbarLambda(snackbarHostState = snackbarHostState, theme = theme) },
    ) { paddingValues ->
        SessionsBodyContent(
          theme = theme,
          paddingValues = paddingValues,
          state = state,
          selectedId = selectedId,
          sessionsListVersion = sessionsListVersion,
          searchQuery = searchQuery,
          isSearchActive = isSearchActive,
          module = module,
          navController = navController,
          vm = vm,
          scope = scope,
          loading = loading,
          isReloading = isReloading,
          syncedSelectedId = syncedSelectedId,
          isRefreshing = isRefreshing,
          onRefreshingChange = { isRefreshing = it },
        )
    }

    // ── Loading overlay ────────────────────────────────────────────────────────
    // The overlay stays hidden while any alert is on screen.
    val hasAlert = pendingSchedule != null || licenseAlert != null || statusAlert != null || paymentAlert != null
    // Traces: loading true and isRefreshing false with no alert shows the spinner. loading true
    // with isRefreshing true does not. isReloading true shows it even during a refresh, as long as
    // no alert is up.
    if ((loading && !isRefreshing && !hasAlert) || (isReloading && !hasAlert)) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }

    // ── Pending schedule cancel confirmation ───────────────────────────────────
    val pending = pendingSchedule
    // The local copy allows the smart cast that a delegated property does not. The
    // cancelSchedule(pending) call is wired to onDismiss, the button labelled with the yes string,
    // while closing the dialog any other way only calls dismissScheduleAlert.
    if (pending != null) {
        MFAAlert(
            kind = UiAlertStatus.Warning,
            title = pending.title,
            message = pending.message,
            confirmText = stringResource(R.string.mf_cancel_button_areyousure_cancel),
            dismissText = stringResource(R.string.mf_cancel_button_areyousure_yes),
            onDismiss = { vm.cancelSchedule(pending) },
            icon = { AlertStatusIcon(UiAlertStatus.Warning) },
            onDismissRequest = { vm.dismissScheduleAlert() },
        )
    }

    // ── License error ──────────────────────────────────────────────────────────
    val licenseUserMessage = licenseAlert
    if (licenseUserMessage != null) {
        // licenseAlert supplies the title as first and the message as second.
        MFAAlert(
            kind = UiAlertStatus.Error,
            title = licenseUserMessage.first,
            message = licenseUserMessage.second,
            confirmText = stringResource(R.string.dismiss),
            icon = { AlertStatusIcon(UiAlertStatus.Error) },
            onDismissRequest = { vm.dismissLicenseMessage() },
        )
    }

    // ── Status alert ───────────────────────────────────────────────────────────
    val alert = statusAlert
    if (alert != null) {
        val (status, title, message) = alert
        // A when used as an expression must be exhaustive, so any new UiAlertStatus value needs a
        // branch here before this compiles.
        val buttonText = when (status) {
            UiAlertStatus.Error -> stringResource(R.string.dismiss)
            UiAlertStatus.Success -> stringResource(R.string.nps_success_done)
            UiAlertStatus.Warning -> stringResource(R.string.OK)
        }
        MFAAlert(
            kind = status,
            title = title,
            message = message,
            confirmText = buttonText,
            icon = { AlertStatusIcon(status) },
            onDismissRequest = { statusAlert = null },
        )
    }

    // ── Multiple payment options ───────────────────────────────────────────────
    val paymentOptions = paymentAlert
    if (paymentOptions != null) {
        val template = paymentOptions.paymentTemplate
        // With a null template no dialog is drawn, yet paymentAlert stays non-null, so hasAlert
        // keeps the loading overlay hidden.
        if (template != null) {
            // Server texts win over the string resources. Proceeding launches payment through
            // sessionLauncher, so the return reloads the sessions. The cancel button calls
            // vm.dismissPayment, and only onDismissRequest clears the local paymentAlert.
            MFAAlert(
                kind = UiAlertStatus.Warning,
                title = paymentOptions.title,
                message = paymentOptions.message,
                confirmText = template.proceedButton ?: stringResource(R.string.mf_payment_proceed_button_default),
                onConfirm = { launchPayment(activity, sessionLauncher, template) },
                dismissText = template.cancelButton ?: stringResource(R.string.alert_dialog_cancel),
                onDismiss = { vm.dismissPayment() },
                icon = { AlertStatusIcon(UiAlertStatus.Warning) },
                onDismissRequest = { paymentAlert = null },
            )
        }
    }

    // ── Profile switcher bottom sheet ──────────────────────────────────────────
    if (showSwitcher && vm.isSwitcherAvailable && !hideSwitcher) {
        // The sheet needs three things together: the tap flag, vm.isSwitcherAvailable and more
        // than one member. Choosing a member selects that profile and then closes the sheet.
        MFASwitchProfileBottomSheet(
            title = stringResource(R.string.gs_switch_profile_text),
            subtitle = stringResource(R.string.switch_profile_choose_member_subtitle),
            items = members.toUiItems(),
            selectedId = selectedProfileId,
            onSelect = { id ->
                vm.selectProfile(id)
                showSwitcher = false
            },
            onDismiss = { showSwitcher = false },
            closeIcon = painterResource(R.drawable.ic_v2_close),
            dismissText = stringResource(R.string.dismiss),
            meLabel = stringResource(R.string.switch_profile_me_label),
        )
    }

    // Resetting the flag when the animation ends lets a later success event play it again.
    if (showSuccess) {
        SuccessLottie(onAnimationEnd = { showSuccess = false })
    }
}

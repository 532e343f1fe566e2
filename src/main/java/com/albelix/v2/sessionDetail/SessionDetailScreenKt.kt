/*
 * Shows one session's details in Compose and routes the user's actions from that screen to two
 * view models. It collects state from SessionDetailViewModel and SessionsViewModel and keeps local
 * holders for dialogs, the waiver sheet and the success animation. It registers activity-result
 * launchers and passes them, together with those holders, to collectSessionDetailEvents inside a
 * LaunchedEffect. The layout is stacked in layers: scrollable content, top bar, bottom buttons and
 * overlays inside one Box, then popups, dialogs, the snackbar host and the back handler after it.
 * The "sessions_should_reload" key is read from this screen's saved state handle and written into
 * the previous back-stack entry's handle. logSessionEvent builds and sends an analytics event for
 * a session id.
 */
package com.albelix.v2.sessionDetail

import android.app.Activity
import alerts.AlertType
import alerts.MFAAlert
import alerts.AlertIcon
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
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
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import checkout.CheckoutPaymentInfo
import coil3.compose.AsyncImage
import com.albelix.abbeycroftleisure.R
import com.albelix.mfaui.animation.SuccessLottie
import com.albelix.mfaui.snackbar_toast.MFASnackbarHost
import com.albelix.module.Module
import com.albelix.utils.EventSourceType
import com.albelix.v2.event_loggers.EventLoggerFactory
import com.albelix.v2.event_loggers.EventParamsBuilder
import com.albelix.v2.sessionDetail.subviews.BottomButtons
import com.albelix.v2.sessionDetail.subviews.ExpandableStatusCard
import com.albelix.v2.sessionDetail.subviews.LocationInfoSection
import com.albelix.v2.sessionDetail.subviews.MFAReadMorePopup
import com.albelix.v2.sessionDetail.subviews.ReadMoreInline
import com.albelix.v2.sessionDetail.subviews.SessionDetailTopBar
import com.albelix.v2.sessionDetail.subviews.WaiverBottomSheet
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailViewModel
import com.albelix.v2.sessionDetail.viewmodel.WaiverFlowState
import com.albelix.v2.sessions.ui.toUiItem
import com.albelix.v2.sessions.viewmodel.SessionsViewModel
import themecolors.toColor

/**
 * isNestedInEmbedded changes several things: it shrinks the bottom content padding from 120dp to
 * 24dp, hides the cart icon and the bottom buttons, and skips the resume observer. When
 * isScheduleButtonsCardEntry is true, the screen leaves by itself once the view model reports that
 * sessions should refresh.
 */
@Composable
fun SessionDetailScreen(
    navController: NavController,
    vm: SessionDetailViewModel,
    sessionsViewModel: SessionsViewModel,
    isNestedInEmbedded: Boolean = false,
    initialInstructorId: String = "",
    initialAttributeIds: String = "",
    detailSavedStateHandle: SavedStateHandle,
    isScheduleButtonsCardEntry: Boolean = false
) {
    val theme = apptheme.theme
    val context = LocalContext.current
    // This is null when the context is not an Activity, and it is passed on in that nullable form.
    val activity = context as? Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    // The value is read on each composition, and a null or empty URL switches the header to the
    // layout without a banner.
    val bannerImageUrl = vm.bannerImageUrl

    // --- Collect state ---
    val uiState = vm.ui.collectAsState()
    // Each flow is kept as a State object rather than a delegated value, so lambdas that run later
    // read .value at call time and see the latest emission.
    val cartCountState = sessionsViewModel.cartItemCount.collectAsState()
    val profileMembersState = sessionsViewModel.profileMembers.collectAsState()
    val selectedProfileIdState = sessionsViewModel.selectedProfileId.collectAsState()
    // The result is null when no member matches the selected id, for example when the member list
    // is still empty.
    val selectedProfile =
        profileMembersState.value.firstOrNull { it.id == selectedProfileIdState.value }?.toUiItem()
    // Zero members also count as a single profile.
    val isSingleProfile = profileMembersState.value.size <= 1

    val isLoading by vm.showLoader.collectAsState()
    val cardColor = toColor(theme.tintAndShade.light)

    val scheduleButtonAlert by vm.scheduleButtonAlert.collectAsState()
    val licenseErrorMessage by vm.licenseUserMessage.collectAsState()
    val shouldRefreshSessionsOnBack = vm.shouldRefreshSessionsOnBack.collectAsState()

    // --- Local UI state ---
    // Alert shown from screen events: type, title, message
    val alertData = remember { mutableStateOf<Triple<AlertType, String, String>?>(null) }
    // Screen events set this to true, and the Lottie animation sets it back to false when it
    // finishes.
    val showSuccess = remember { mutableStateOf(false) }
    // A payment dialog appears only when this is non-null and its paymentTemplate is also
    // non-null.
    val checkoutPaymentInfo = remember { mutableStateOf<CheckoutPaymentInfo?>(null) }
    val showReadMore = remember { mutableStateOf(false) }
    // The status card's view-waiver action sets this, and either callback of the bottom sheet
    // clears it.
    var waiverFlowState by remember { mutableStateOf<WaiverFlowState?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Three things set this to true: the refresh flag turning true, a schedule-button click
    // callback and a confirmed schedule alert. The holder itself goes to the event collector.
    val hasBookingChanged = remember { mutableStateOf(false) }

    // Falls back to the selected profile when no id was passed in
    val initialInstructorIdEffective = if (initialInstructorId.isBlank()) {
        selectedProfileIdState.value
    } else {
        initialInstructorId
    }

    // The effect is keyed on the effective id. When no id was passed, switching the selected
    // profile sends the new id again. Example: an initial id of "" with profile "p1" selected
    // sends "p1"; selecting "p2" reruns the effect and sends "p2".
    LaunchedEffect(initialInstructorIdEffective) {
        vm.setInitialInstructorId(initialInstructorIdEffective)
    }

    // --- Activity Result Launchers ---
    val paymentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { if (it.resultCode == Activity.RESULT_OK) vm.refreshProfile() }

    // The result is handed to whatever UI state is current when it arrives, not the state from
    // when the launcher was created.
    val loginLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> uiState.value.handleLoginResult(result) }

    val waiverActivityLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> uiState.value.handleWaiverResult(result) }

    // The reload flag is written into the previous entry's handle before popping, so the screen
    // below can see it. If there is no previous entry, the safe call skips the write but the pop
    // still runs. The flag is read when the lambda is invoked, not when it was built.
    val onBackPress: () -> Unit = {
        if (shouldRefreshSessionsOnBack.value) {
            navController.previousBackStackEntry?.savedStateHandle?.set("sessions_should_reload", true)
        }
        navController.popBackStack()
    }

    // Only a true value has an effect. Entries from the schedule-buttons card leave at once, and
    // because the flag is true, onBackPress also asks the previous screen to reload.
    LaunchedEffect(shouldRefreshSessionsOnBack.value) {
        if (shouldRefreshSessionsOnBack.value) {
            hasBookingChanged.value = true
            if (isScheduleButtonsCardEntry) onBackPress()
        }
    }

    // ----- LIFECYCLE HANDLING -----
    if (sessionsViewModel.isProfileSwitchEnabled() && !isNestedInEmbedded) {
        // A change of lifecycle owner or program id disposes the old observer and registers a new
        // one.
        DisposableEffect(lifecycleOwner, uiState.value.session.programId) {
            val lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    sessionsViewModel.refreshProfileMembers(uiState.value.session.programId)
                }
            }

            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            }
        }
    }

    // ----- Handle SavedStateHandle changes -----
    val shouldReload = detailSavedStateHandle.getStateFlow("sessions_should_reload", false)
        .collectAsStateWithLifecycle()

    // Keyed on the value, so the effect runs again only when the flag changes.
    LaunchedEffect(shouldReload.value) {
        if (shouldReload.value) {
            vm.sessionsShouldRefresh(true)
            // Setting the flag back to false consumes it. Without the reset the flow would stay
            // true, and a later write of true would not change the value or restart the effect.
            detailSavedStateHandle["sessions_should_reload"] = false
        }
    }

    // The Unit key loads details once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        vm.loadSessionDetails()
    }

    // One-off screen events from the view model (navigation, payments, alerts, snackbars)
    LaunchedEffect(Unit) {
        // This runs inside the effect's coroutine. It receives State holders and launchers rather
        // than plain values, so any writes it makes to alertData, showSuccess, checkoutPaymentInfo
        // or hasBookingChanged recompose this screen.
        collectSessionDetailEvents(
            vm,
            activity,
            scope,
            context,
            paymentLauncher,
            detailSavedStateHandle,
            navController,
            loginLauncher,
            waiverActivityLauncher,
            alertData,
            hasBookingChanged,
            snackbarHostState,
            showSuccess,
            checkoutPaymentInfo,
            uiState
        )
    }

    // ----- MAIN UI STRUCTURE -----
    Box(modifier = Modifier.fillMaxSize().background(cardColor)) {
        // Content area
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = if (isNestedInEmbedded) 24.dp else 120.dp)
        ) {
            // The parent's bottom padding keeps the last content clear of the bottom-button
            // overlay that is drawn on top of it.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // With a banner, the title uses the light colour over a darkened image; without
                // one, it uses the dark colour on the card background.
                if (!bannerImageUrl.isNullOrEmpty()) {
                    Box(modifier = Modifier.fillMaxWidth().height(300.dp)) {
                        AsyncImage(
                            model = bannerImageUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().drawWithContent {
                                // The content is drawn first and the gradient after, so the shade
                                // covers the image. It runs from transparent at the top to 60%
                                // black at the bottom, behind the light text.
                                drawContent()
                                drawRect(
                                    Brush.verticalGradient(
                                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))
                                    )
                                )
                            },
                            contentScale = ContentScale.Crop
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp)
                                .statusBarsPadding()
                        ) {
                            // The 56dp spacer keeps the text below the top bar, which is drawn
                            // over this area in a later layer.
                            Spacer(modifier = Modifier.height(56.dp))
                            // The weighted spacer takes the free height and pushes the title block
                            // to the bottom of the 300dp banner.
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = uiState.value.session.title,
                                color = toColor(theme.primary.light),
                                style = TextStyle(
                                    fontSize = 24.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_bold_file))
                                ),
                                maxLines = 2
                            )
                            val secondaryName = uiState.value.session.secondaryName
                            // Null or blank secondary names add neither a spacer nor text.
                            if (!secondaryName.isNullOrBlank()) {
                                Spacer(modifier = Modifier.height(5.dp))
                                Text(
                                    text = secondaryName,
                                    color = toColor(theme.primary.light),
                                    style = TextStyle(
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                                    ),
                                    maxLines = 1
                                )
                            }
                            val details = uiState.value.session.details
                            if (!details.isNullOrBlank()) {
                                Spacer(modifier = Modifier.height(5.dp))
                                // Tapping read more only sets showReadMore, which opens the
                                // full-description popup further down.
                                ReadMoreInline(
                                    description = details,
                                    textColor = toColor(theme.primary.light),
                                    onReadMoreToggle = { showReadMore.value = true },
                                    maxLines = 2
                                )
                            }
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .statusBarsPadding()
                    ) {
                        // The two spacers add up to a 72dp offset, which clears the overlaid top
                        // bar when there is no banner.
                        Spacer(modifier = Modifier.height(56.dp))
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = uiState.value.session.title,
                            color = toColor(theme.primary.dark),
                            style = TextStyle(
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold_file))
                            ),
                            maxLines = 2
                        )
                        val secondaryName = uiState.value.session.secondaryName
                        if (!secondaryName.isNullOrBlank()) {
                            Spacer(modifier = Modifier.height(5.dp))
                            Text(
                                text = secondaryName,
                                color = toColor(theme.primary.dark),
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                                ),
                                maxLines = 1
                            )
                        }
                        val details = uiState.value.session.details
                        if (!details.isNullOrBlank()) {
                            Spacer(modifier = Modifier.height(5.dp))
                            ReadMoreInline(
                                description = details,
                                textColor = toColor(theme.primary.dark),
                                onReadMoreToggle = { showReadMore.value = true },
                                maxLines = 2
                            )
                        }
                    }
                }
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp)) {
                    LocationInfoSection(uiState.value.module, uiState.value.session)
                    Spacer(modifier = Modifier.height(24.dp))
                    // A null duration is passed as an empty string. The view-waiver callback
                    // stores the flow state returned by startWaiverFlow, which opens the waiver
                    // sheet only if uiState also has a waiverState.
                    ExpandableStatusCard(
                        uiState.value,
                        vm.getFormattedTime(),
                        uiState.value.session.duration ?: "",
                        vm.showBCButtons,
                        uiState.value.waiverState,
                        { waiverFlowState = vm.startWaiverFlow(uiState.value, isViewWaiverFlow = true) }
                    ) {}
                }
            }
        }

        // The top bar is drawn after the content so it sits above the scrolled banner. The first
        // argument tells it whether a banner is present, and cart navigation uses the UI state
        // current at tap time.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            SessionDetailTopBar(
                !bannerImageUrl.isNullOrEmpty(),
                onBackPress,
                { navigateToCart(navController, detailSavedStateHandle, uiState.value) },
                {},
                { vm.shareSession() },
                { vm.toggleFavorite() },
                vm.showCartIcon && !isNestedInEmbedded,
                cartCountState.value,
                vm.showShareIcon,
                vm.showFavoriteIcon,
                vm.showAddToCalendarIcon
            ) {
                // The raw initialInstructorId is passed here, not the fallback to the selected
                // profile.
                ProfileSwitcher(
                    initialInstructorId,
                    initialAttributeIds,
                    sessionsViewModel,
                    selectedProfile,
                    isSingleProfile
                )
            }
        }

        // Bottom action buttons — only for non-nested screen
        if (!isNestedInEmbedded) {
            // These buttons are anchored 32dp above the bottom inside the 120dp strip that the
            // content padding leaves free.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 32.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                val ui = uiState.value
                // Schedule clicks pass the current UI state, and the completion callback marks the
                // booking as changed.
                BottomButtons(
                    vm.showBCButtons,
                    ui.scheduleButtons,
                    ui.showCartButton,
                    ui.cartButtonText,
                    ui.showBookButton,
                    ui.bookButtonText,
                    {},
                    {},
                    { button ->
                        vm.onScheduleButtonClick(button, uiState.value) {
                            hasBookingChanged.value = true
                        }
                    },
                    ui.bookableStatus,
                    ui.cartAction,
                    ui.bottomActionsEnabled
                )
            }
        }

        // Global loading overlay
        if (isLoading) {
            // The loader is drawn above the content and buttons inside the main Box, but it does
            // not dim them.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = toColor(theme.primary.main))
            }
        }

        // Success indicator
        if (showSuccess.value) {
            SuccessLottie(onFinishedAction = { showSuccess.value = false })
        }
    }

    // Read more popup
    if (showReadMore.value) {
        // The popup sits outside the main Box, so it covers all of its layers, with a 40% black
        // scrim behind the dialog.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)),
            contentAlignment = Alignment.Center
        ) {
            MFAReadMorePopup(
                title = uiState.value.session.title,
                description = uiState.value.session.details ?: "",
                onDismiss = { showReadMore.value = false }
            )
        }
    }

    // Waiver flow bottom sheet
    val flowState = waiverFlowState
    if (flowState != null) {
        val waiverState = uiState.value.waiverState
        if (waiverState != null) {
            WaiverBottomSheet(
                flowState,
                waiverState,
                {
                    // The view model is told first, then the local flow state is cleared, which
                    // removes the sheet.
                    vm.dismissWaiver()
                    waiverFlowState = null
                },
                { result ->
                    vm.onWaiverAction(flowState, result)
                    waiverFlowState = null
                }
            )
        }
    }

    // Schedule button confirmation dialog
    scheduleButtonAlert?.let { alert ->
        MFAAlert(
            alertType = AlertType.Warning,
            title = alert.title,
            message = alert.message,
            primaryButtonText = stringResource(R.string.mf_cancel_button_areyousure_cancel),
            secondaryButtonText = stringResource(R.string.mf_cancel_button_areyousure_yes),
            onSecondaryButtonPress = {
                vm.confirmScheduleButtonAlert(alert)
                hasBookingChanged.value = true
            },
            icon = { AlertIcon(AlertType.Warning) },
            onDismissRequest = { vm.dismissScheduleButtonAlert() }
        )
    }

    // License error dialog
    licenseErrorMessage?.let { (title, message) ->
        MFAAlert(
            alertType = AlertType.Error,
            title = title,
            message = message,
            primaryButtonText = stringResource(R.string.dismiss),
            icon = { AlertIcon(AlertType.Error) },
            onDismissRequest = { vm.clearLicenseErrorMessage() }
        )
    }

    // Alerts raised by screen events
    alertData.value?.let { (alertType, title, message) ->
        val buttonText = when (alertType) {
            // The when covers Error, Success and Warning, and each one gets its own button label.
            // Dismissing the alert clears alertData, which removes it.
            AlertType.Error -> stringResource(R.string.dismiss)
            AlertType.Success -> stringResource(R.string.nps_success_done)
            AlertType.Warning -> stringResource(R.string.OK)
        }
        MFAAlert(
            alertType = alertType,
            title = title,
            message = message,
            primaryButtonText = buttonText,
            icon = { AlertIcon(alertType) },
            onDismissRequest = { alertData.value = null }
        )
    }

    // Payment Information Dialog
    val paymentInfo = checkoutPaymentInfo.value
    // Both the info and its template must be non-null. Proceed starts the payment through
    // paymentLauncher, whose RESULT_OK refreshes the profile. Labels missing from the template
    // fall back to string resources.
    if (paymentInfo != null) {
        val paymentTemplate = paymentInfo.paymentTemplate
        if (paymentTemplate != null) {
            MFAAlert(
                alertType = AlertType.Warning,
                title = paymentInfo.title,
                message = paymentInfo.message,
                primaryButtonText = paymentTemplate.proceedButton
                    ?: stringResource(R.string.mf_payment_proceed_button_default),
                onPrimaryButtonPress = { launchPayment(context, paymentLauncher, paymentTemplate) },
                secondaryButtonText = paymentTemplate.cancelButton ?: stringResource(R.string.alert_dialog_cancel),
                onSecondaryButtonPress = { vm.cancelPayment() },
                icon = { AlertIcon(AlertType.Warning) },
                onDismissRequest = { checkoutPaymentInfo.value = null }
            )
        }
    }

    // The snackbar host is composed last, so it sits above everything else, kept clear of the
    // navigation bar and shown for 2000 ms.
    Box(
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        contentAlignment = Alignment.BottomCenter
    ) {
        MFASnackbarHost(
            snackbarHostState,
            R.drawable.ic_fitness_tick,
            toColor(theme.secondary.success),
            toColor(theme.primary.dark),
            toColor(theme.primary.light),
            dismissActionLabel = stringResource(R.string.dismiss),
            withDismissAction = true,
            durationMillis = 2000L
        )
    }

    // System back goes through the same onBackPress, so the reload flag is passed on just as with
    // the top-bar back button.
    BackHandler { onBackPress() }
}

// --- Helpers for logging analytics ---
fun logSessionEvent(sessionId: String, event: Any, module: Module?) {
    // The logger comes from the module that is passed in. The header gets the natural source type
    // and the session id, and the body marks the event with isBookingConnectUIV2 = true before
    // logging.
    val logger = EventLoggerFactory.createLogger(module)
    val builder = EventParamsBuilder()
    builder.addHeaderParam(EventSourceType.NATURAL.value, "sourceTypeId")
    builder.addHeaderParam(sessionId, "sourceId")
    builder.addBodyParam("isBookingConnectUIV2", true)
    val params = builder.build()
    logger.log(event, params.headers, params.body, true)
}

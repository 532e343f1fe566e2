/*
 * Renders the detail page for one WelvaNor item from the flows of a WelvaNorViewModel, and drives
 * booking and cancelling from that page. The load state picks a spinner, an error view with retry,
 * or the content. The content has an image or text header, location and category rows, a schedule
 * status card, and one bottom action button. Alerts, a read-more popup and an action-loader
 * overlay sit on top, controlled by local remembered flags and by the view model's success and
 * error flows. InfoRow draws one icon-and-text line. infoRowLowered exposes it under the JVM name
 * InfoRow for callers that pass the composer, packed colour and changed flags directly.
 */
@file:JvmName("WelvaNorDetailScreenKt")
package com.albelix.v2.raldelor.ui

import app.alert.style.AlertStatus
import alerts.MFAAlert
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.appointment.AppointmentBookingStatus
import app.ui.button.MFACustomButton
import app.ui.button.MFAPrimaryButton
import coil3.compose.AsyncImage
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.appointments.ui.subviews.ExpandableScheduleStatusCard
import com.albelix.v2.appointments.viewmodel.AppointmentScheduleApiError
import com.albelix.v2.sessionDetail.subviews.MFAReadMorePopup
import com.albelix.v2.sessionDetail.subviews.ReadMoreInline
import com.albelix.v2.sessions.ui.subviews.ErrorView
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import app.config.AppConfig
import app.compose.navbar.MFANavigationBar
import colors.ColorUtils
import app.theme.ThemeManager
import app.trial.WelvaNorDetailResult
import app.trial.reservationStatusMessage
import app.trial.shouldShowWelvaNorAvailabilityBadge as shouldShowTrialOfferAvailabilityBadge
import app.trial.statusDisplayLabel
import app.trial.toAppointmentBookingStatus

/**
 * onReserve runs after each successful schedule and on back when the view model asks for a slot
 * refresh. When onRefresh is supplied, it replaces the view model's scheduling call for the
 * non-booked button.
 */
@Composable
fun WelvaNorDetailScreen(
    viewModel: WelvaNorViewModel,
    onBack: () -> Unit,
    onReserve: () -> Unit = {},
    onRefresh: ((WelvaNorDetailResult) -> Unit)? = null
) {
    // Theme colours are read again on every recomposition, so a theme change shows up without any
    // extra state.
    val theme = ThemeManager.getTheme()
    val backgroundColor = ColorUtils.color(theme.tintAndShade.background)
    val primaryTextColor = ColorUtils.color(theme.primary.main)
    val secondaryTextColor = ColorUtils.color(theme.tintAndShade.secondaryText)
    val state by viewModel.loadState.collectAsState()
    // While true, both action buttons are disabled and a translucent spinner overlay covers the
    // screen.
    val showScheduleActionLoader by viewModel.showScheduleActionLoader.collectAsState()
    val shouldRefreshSlotsOnBack by viewModel.shouldRefreshSlotsOnBack.collectAsState()
    // These flags use remember, not rememberSaveable, so any open popup or alert is lost on
    // configuration change.
    var isReadMorePopupVisible by remember { mutableStateOf(false) }
    var isSuccessAlertVisible by remember { mutableStateOf(false) }
    var isCancelAlertVisible by remember { mutableStateOf(false) }
    // Holds the detail captured when cancel was tapped, so confirming acts on that item even if
    // the loaded state is replaced meanwhile.
    var cancelTarget by remember { mutableStateOf<WelvaNorDetailResult?>(null) }
    var bookingErrorState by remember {
        mutableStateOf<AppointmentScheduleApiError?>(null)
    }
    val context = LocalContext.current
    // Stays null when the context is not an Activity, and is then passed to loadDetail as null.
    val activity = context as? Activity

    // Back navigation also notifies the caller when the slots have to be refreshed
    val handleBack: () -> Unit = {
        if (shouldRefreshSlotsOnBack) onReserve()
        onBack()
    }

    // Keyed on Unit, this runs once per entry into composition. loadDetail is called before
    // collect because collect suspends for as long as the success flow stays active.
    LaunchedEffect(Unit) {
        // The loading is started before the success flow is collected.
        viewModel.loadDetail(activity)
        viewModel.scheduleSuccess.collect {
            // A successful schedule shows the success alert and also tells the caller, for example
            // so it can refresh its slots.
            isSuccessAlertVisible = true
            onReserve()
        }
    }
    // Error collection has its own effect because code placed after the success collect would not
    // run until that flow completed.
    LaunchedEffect(Unit) {
        viewModel.scheduleError.collect { error ->
            bookingErrorState = error
        }
    }
    // The system back gesture and the navigation bar both go through handleBack, so either one
    // triggers the refresh callback.
    BackHandler(onBack = handleBack)

    Box(Modifier.fillMaxSize().background(backgroundColor)) {
        // Binding to s lets each branch smart-cast the state to read its data or error.
        when (val s = state) {
            is LoadingState, IdleState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }

            is Failure -> ErrorView(
                null,
                message = s.error.message ?: "",
                showRetry = true,
                onRetry = { viewModel.reload() },
                backgroundColor = backgroundColor,
                theme = theme
            )

            is Success -> {
                // status decides whether the bottom button books or cancels, and is passed to the
                // status card.
                val detail = s.data
                val status = toAppointmentBookingStatus(detail.reservation)
                // A blank URL counts as no image, so both "" and "  " become null and the
                // text-only header is used.
                val imageUrl = detail.imgURL?.takeIf { it.isNotBlank() }
                // Keyed on imageUrl, this resets to false whenever a new URL arrives. It is set to
                // true by the image's onError, which switches to the text-only header.
                var isImageExpanded by remember(imageUrl) { mutableStateOf(false) }
                val shouldDisplayImage = !imageUrl.isNullOrEmpty() && !isImageExpanded
                // Over the image, the title takes the opposite colour of the gradient's end
                // colour. Dark mode uses primary.main for the title against a primary.contrast
                // gradient, and light mode swaps the two.
                val titleColor = if (shouldDisplayImage) {
                    if (AppConfig.getInstance().isDarkMode()) ColorUtils.color(theme.primary.main)
                    else ColorUtils.color(theme.primary.contrast)
                } else {
                    primaryTextColor
                }
                val gradientColor = if (AppConfig.getInstance().isDarkMode()) {
                    // alpha is forced to 1 so the bottom of the gradient is fully opaque behind
                    // the title, whatever alpha the theme colour has.
                    ColorUtils.color(theme.primary.contrast).copy(alpha = 1f)
                } else {
                    ColorUtils.color(theme.primary.main).copy(alpha = 1f)
                }

                // Leaves room for the schedule button at the bottom
                Box(Modifier.fillMaxSize().padding(bottom = 96.dp)) {
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                        if (shouldDisplayImage) {
                            Box(Modifier.fillMaxWidth().height(320.dp)) {
                                AsyncImage(
                                    model = imageUrl,
                                    contentDescription = null,
                                    // Gradient over the header image so the title stays readable
                                    modifier = Modifier.fillMaxSize().drawWithContent {
                                        // The image is drawn first and the gradient after it. In
                                        // the reverse order, the image would cover the gradient.
                                        drawContent()
                                        drawRect(Brush.verticalGradient(listOf(Color.Transparent, gradientColor)))
                                    },
                                    onError = { isImageExpanded = true },
                                    contentScale = ContentScale.Crop
                                )
                                Column(
                                    Modifier.fillMaxSize()
                                        .padding(horizontal = 16.dp)
                                        .padding(bottom = 20.dp)
                                        .statusBarsPadding()
                                ) {
                                    // The fixed 56.dp spacer keeps the title clear of the overlaid
                                    // navigation bar. The weighted spacer then pushes the title
                                    // and description to the bottom of the 320.dp header.
                                    Spacer(Modifier.height(56.dp))
                                    Spacer(Modifier.weight(1f))
                                    Text(
                                        detail.title ?: "",
                                        color = titleColor,
                                        maxLines = 2,
                                        style = TextStyle(
                                            fontSize = 24.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                                            lineHeight = 28.sp
                                        )
                                    )
                                    // The description and its spacer appear only when the text is
                                    // non-blank.
                                    detail.description?.takeIf { it.isNotBlank() }?.let {
                                        Spacer(Modifier.height(8.dp))
                                        ReadMoreInline(it, titleColor, onReadMore = { isReadMorePopupVisible = true })
                                    }
                                }
                            }
                        } else {
                            // The text-only header uses the same 56.dp top clearance for the
                            // navigation bar as the image header.
                            Column(
                                Modifier.fillMaxWidth()
                                    .background(backgroundColor)
                                    .statusBarsPadding()
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 56.dp, bottom = 16.dp)
                            ) {
                                Text(
                                    detail.title ?: "",
                                    color = primaryTextColor,
                                    maxLines = 2,
                                    style = TextStyle(
                                        fontSize = 24.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.manrope_bold_file))
                                    )
                                )
                                detail.description?.takeIf { it.isNotBlank() }?.let {
                                    Spacer(Modifier.height(8.dp))
                                    ReadMoreInline(it, primaryTextColor, onReadMore = { isReadMorePopupVisible = true })
                                }
                            }
                        }
                        Column(
                            Modifier.fillMaxWidth()
                                .background(backgroundColor)
                                .padding(horizontal = 16.dp)
                                .padding(top = 20.dp, bottom = 24.dp)
                        ) {
                            // The location row and its 12.dp spacer are skipped when
                            // displayLocationName returns null.
                            detail.displayLocationName()?.let {
                                InfoRow(R.drawable.ic_v2_map, it, secondaryTextColor)
                                Spacer(Modifier.height(12.dp))
                            }
                            // A blank or null category omits the row and its 24.dp spacer.
                            detail.category?.takeIf { it.isNotBlank() }?.let {
                                InfoRow(R.drawable.ic_activity, it, secondaryTextColor)
                                Spacer(Modifier.height(24.dp))
                            }
                            val availableStatus = detail.reservation?.displayBadges?.availableStatus
                            // When the badge is not to be shown, both badgeLabel and badgeType
                            // below become null, so the card draws no badge.
                            val showAvailabilityBadge =
                                shouldShowTrialOfferAvailabilityBadge(detail.serviceType, availableStatus?.badgeType)
                            // The time range and date lines are formatted by the view model from
                            // the same detail object.
                            ExpandableScheduleStatusCard(
                                viewModel.formattedTimeRange(detail),
                                detail.durationMinutes,
                                viewModel.dateLineDate(detail),
                                viewModel.dateLineWeekday(detail),
                                reservationStatusMessage(detail.reservation),
                                leaderName = detail.leaderDisplayName(),
                                bookingStatus = status,
                                statusLabel = statusDisplayLabel(detail.reservation),
                                badgeLabel = if (showAvailabilityBadge) availableStatus?.label else null,
                                badgeType = if (showAvailabilityBadge) availableStatus?.badgeType else null
                            )
                        }
                    }
                }

                // This Box comes after the scrolling content, so the navigation bar draws on top
                // of it. Over the image, the bar is transparent.
                Box(
                    Modifier.fillMaxSize().statusBarsPadding().padding(top = 8.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    MFANavigationBar(
                        handleBack,
                        isTransparent = shouldDisplayImage,
                        backgroundColor = if (shouldDisplayImage) Color.Transparent else backgroundColor,
                        title = {},
                        actions = {}
                    )
                }

                // Only the first schedule button is used. No button is drawn when the list is null
                // or empty, or when the button's name is blank.
                val buttons = detail.scheduleButtons?.firstOrNull()
                val name = buttons?.buttonName?.takeIf { it.isNotBlank() }
                if (buttons != null && !name.isNullOrEmpty()) {
                    Box(
                        Modifier.fillMaxSize().padding(horizontal = 16.dp).padding(bottom = 24.dp),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // A booked item gets the cancel button in the theme's alert colour. Any
                        // other status gets the primary booking button.
                        if (status == AppointmentBookingStatus.BOOKED) {
                            MFACustomButton(
                                name,
                                {
                                    // Tapping only records the target and opens the confirmation
                                    // alert. The cancel request is made from the alert's confirm
                                    // action.
                                    cancelTarget = detail
                                    isCancelAlertVisible = true
                                },
                                Modifier.fillMaxWidth(),
                                !showScheduleActionLoader,
                                ColorUtils.color(theme.secondary.alert),
                                Color.Transparent,
                                Color.Gray.copy(alpha = 0.4f),
                                true
                            )
                        } else {
                            MFAPrimaryButton(
                                name,
                                {
                                    // A supplied onRefresh takes precedence, and scheduleWelvaNor
                                    // is then not called from here.
                                    if (onRefresh != null) onRefresh(detail) else viewModel.scheduleWelvaNor(detail)
                                },
                                Modifier.fillMaxWidth(),
                                !showScheduleActionLoader
                            )
                        }
                    }
                }
            }
        }

        // The overlays below are drawn in source order, so later ones sit above earlier ones
        // inside this Box.
        if (isReadMorePopupVisible) {
            // The popup needs a Success state. If the state leaves Success while the flag is true,
            // nothing is drawn.
            val detail = (state as? Success)?.data
            if (detail != null) {
                Box(
                    Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)),
                    contentAlignment = Alignment.Center
                ) {
                    MFAReadMorePopup(detail.title ?: "", detail.description ?: "", { isReadMorePopupVisible = false })
                }
            }
        }

        if (isCancelAlertVisible) {
            MFAAlert(
                AlertStatus.Warning,
                title = stringResource(R.string.mf_cancel_msgtitle_areyousure),
                message = stringResource(R.string.mf_cancel_msg_areyousure),
                dismissText = stringResource(R.string.mf_cancel_button_areyousure_cancel),
                confirmText = stringResource(R.string.mf_cancel_button_areyousure_yes),
                onConfirm = { cancelTarget?.let { viewModel.cancelReservation(it) } },
                icon = {},
                onDismiss = {
                    isCancelAlertVisible = false
                    cancelTarget = null
                }
            )
        }

        // Shown after each emission of scheduleSuccess, until the user dismisses it.
        if (isSuccessAlertVisible) {
            MFAAlert(
                AlertStatus.Success,
                title = stringResource(R.string.bl_booking_success_title),
                message = stringResource(R.string.appointment_schedule_request_success),
                dismissText = stringResource(R.string.nps_success_done),
                icon = {},
                onDismiss = { isSuccessAlertVisible = false }
            )
        }

        // The error alert stays visible while an error is held. Dismissing it clears the error,
        // and the next emission shows it again.
        bookingErrorState?.let {
            // This selects the title. A booked item, where the failed action was a cancel, gets
            // the request-failed title. Anything else, including a missing reservation or a
            // non-Success state, gets the booking-failed title.
            val isBooked = (state as? Success)?.data?.reservation
                ?.let { reservation -> toAppointmentBookingStatus(reservation) } == AppointmentBookingStatus.BOOKED
            MFAAlert(
                AlertStatus.Error,
                title = stringResource(
                    if (isBooked) R.string.appointment_schedule_request_failed_title
                    else R.string.appointment_schedule_booking_failed_title
                ),
                message = it.message,
                dismissText = stringResource(R.string.dismiss),
                icon = {},
                onDismiss = { bookingErrorState = null }
            )
        }

        // Drawn last in this Box, the loader overlay covers the content and the earlier overlays
        // while an action is running.
        if (showScheduleActionLoader) {
            Box(
                Modifier.fillMaxSize().background(ColorUtils.color(theme.primary.main).copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Draws a 16.dp icon tinted in the same colour as its 14.sp text, with an 8.dp gap between them.
 * The icon has no content description.
 */
@Composable
fun InfoRow(iconRes: Int, text: String, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(16.dp), tint = color)
        Spacer(Modifier.width(8.dp))
        Text(
            text,
            style = TextStyle(
                color = color,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file))
            )
        )
    }
}

/**
 * The compiled (composer-passing) form of [InfoRow] that the decompiled recompose callbacks call: the
 * colour comes packed and the icon resource after the composer.
 */
@JvmName("InfoRow")
fun infoRowLowered(text: String, color: Long, composer: androidx.compose.runtime.Composer, iconResId: Int, changed: Int) {
    // The packed Long is read back as the ULong value behind Color, so the colour's bits reach
    // InfoRow unchanged.
    val body: @Composable () -> Unit = { InfoRow(iconResId, text, Color(color.toULong())) }
    // The composable lambda is called through the two-argument function type with the caller's
    // composer and a changed value of 1. The changed argument this function receives is not passed
    // along.
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
}

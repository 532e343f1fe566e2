/*
 * Renders one appointment's detail screen from the view model's load state, together with the
 * helper that draws an icon-and-text row. The composable collects three flows as Compose state and
 * keeps local flags for the read-more popup, the cancel confirmation, the schedule success alert
 * and the booking error alert. Schedule-success and API-error events arrive through separate
 * collectors and only set those flags, while button taps call the view model directly. Back
 * navigation, both system and toolbar, goes through one handler that routes to onSchedule instead
 * of onBack once the view model asks for a bookings refresh. Overlays are declared after the
 * content in a single Box, so each later one draws above the earlier ones.
 */
@file:JvmName("AppointmentDetailScreenKt")
package com.albelix.v2.appointments.ui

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
import coil3.compose.AsyncImage
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.appointments.ui.subviews.ExpandableScheduleStatusCard
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentScheduleApiError
import com.albelix.v2.sessionDetail.subviews.MFAReadMorePopup
import com.albelix.v2.sessionDetail.subviews.ReadMoreInline
import com.albelix.v2.sessions.ui.subviews.ErrorView
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import app.alert.style.AlertStatus
import alerts.MFAAlert
import app.appointment.AppointmentBookingStatus
import app.appointment.AppointmentDetailResult
import appointment.statusDisplayLabel
import appointment.toAppointmentBookingStatus
import app.ui.button.MFACustomButton
import app.ui.button.MFAPrimaryButton
import colors.toComposeColor
import app.config.AppConfig
import designsystem.getTheme
import app.compose.navbar.MFANavigationBar

/**
 * Detail screen of a single appointment: header (with optional image), location, category,
 * schedule card, schedule/cancel button and the related alerts.
 */
@Composable
fun AppointmentDetailScreen(
    viewModel: AppointmentDetailViewModel,
    onBack: () -> Unit,
    onRequestCancel: () -> Unit = {},
    onSchedule: () -> Unit = {},
    refreshOnBack: Boolean = false,
) {
    val theme = getTheme()
    // All screen colours come from the current theme, so they follow whatever theme getTheme
    // returns on each recomposition.
    val screenBackground = toComposeColor(theme.tintAndShade.light())
    val textPrimary = toComposeColor(theme.primary.dark())
    val textMuted = toComposeColor(theme.tintAndShade.muted())

    // These three values are recomposition-backed state; any change redraws the screen and re-runs
    // the effect keyed on the refresh flag.
    val loadState by viewModel.loadState.collectAsState()
    val showScheduleActionLoader by viewModel.showScheduleActionLoader.collectAsState()
    val shouldRefreshMyBookingsOnBack by viewModel.shouldRefreshMyBookingsOnBack.collectAsState()

    // Local UI flags live only in remember, so they reset when this composable leaves composition
    // or the host is recreated.
    var moreDetailAlert by remember { mutableStateOf(false) }
    var scheduleSuccessAlert by remember { mutableStateOf(false) }
    var cancelAlert by remember { mutableStateOf(false) }
    // Holds the detail captured when the cancel button is tapped, so the confirm action acts on
    // that snapshot rather than on whatever is loaded later.
    var pendingCancel by remember { mutableStateOf<AppointmentDetailResult?>(null) }
    var bookingErrorAlert by remember { mutableStateOf<AppointmentScheduleApiError?>(null) }

    // The safe cast yields null when the context is not an Activity; the value is only used to
    // suppress the success alert in that case.
    val activity = LocalContext.current as? Activity

    // While the view model reports that bookings need refreshing, back is routed to onSchedule
    // rather than onBack, so the caller can take the refresh path.
    val handleBack: () -> Unit = {
        if (shouldRefreshMyBookingsOnBack) onSchedule() else onBack()
    }

    // Keyed on the refresh flag, so it runs again whenever the flag changes; with refreshOnBack
    // true, a flip from false to true leaves the screen at once through onSchedule.
    LaunchedEffect(shouldRefreshMyBookingsOnBack) {
        if (refreshOnBack && shouldRefreshMyBookingsOnBack) handleBack()
    }

    // Shows the success alert once a schedule request went through.
    LaunchedEffect(Unit) {
        // Success events are ignored when there is no Activity or no loaded detail; loadState is
        // read at event time, so a reload in progress also drops the event.
        viewModel.scheduleSucceeded.collect {
            if (activity == null || loadState !is Success) return@collect
            scheduleSuccessAlert = true
            // The caller is notified through onRequestCancel right after the alert flag is set, so
            // both happen for the same event.
            onRequestCancel()
        }
    }
    LaunchedEffect(Unit) {
        // Each emitted error replaces any alert still showing; the alert clears it back to null on
        // dismiss.
        viewModel.scheduleApiErrors.collect { bookingErrorAlert = it }
    }

    // System back uses the same routing as the toolbar back button.
    BackHandler(onBack = handleBack)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackground),
    ) {
        // Binding to state allows smart casts to Failure and Success inside the branches.
        when (val state = loadState) {
            is LoadingState, IdleState -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            is Failure -> {
                // A null error message becomes an empty string; retry asks the view model to
                // reload, which moves the state away from Failure.
                ErrorView(
                    null,
                    state.error.message ?: "",
                    showRetry = true,
                    onRetry = { viewModel.reload() },
                    backgroundColor = screenBackground,
                    theme = theme,
                )
            }

            is Success -> {
                val detail = state.data
                // The booking status is derived once from the reservation and drives both the
                // status card and the choice of button below.
                val bookingStatus = toAppointmentBookingStatus(detail.reservation)
                // A blank URL is treated as no image, so a header image is only attempted for a
                // non-blank string.
                val imageUrl = detail.imgURL?.takeUnless { it.isBlank() }
                // Keyed on the URL, so a new URL clears an earlier load failure and the image is
                // tried again.
                var imageFailed by remember(imageUrl) { mutableStateOf(false) }
                // If the image fails to load, onError flips imageFailed and the next composition
                // switches to the plain text header.
                val showHeaderImage = !imageUrl.isNullOrEmpty() && !imageFailed
                // Over an image the title takes the opposite shade to the gradient: in dark mode
                // the title is primary dark on a primary light gradient, and in light mode the
                // reverse.
                val titleColor = if (showHeaderImage) {
                    if (AppConfig.getInstance().isDarkMode()) {
                        toComposeColor(theme.primary.dark())
                    } else {
                        toComposeColor(theme.primary.light())
                    }
                } else {
                    textPrimary
                }
                // Alpha is forced to 1 so the bottom edge of the gradient is fully opaque behind
                // the title.
                val headerGradientColor = if (AppConfig.getInstance().isDarkMode()) {
                    toComposeColor(theme.primary.light()).copy(alpha = 1.0f)
                } else {
                    toComposeColor(theme.primary.dark()).copy(alpha = 1.0f)
                }

                // Leaves room at the bottom for the schedule button.
                Box(Modifier.fillMaxSize().padding(bottom = 96.dp)) {
                    // The whole content column scrolls, with the header included, while the
                    // navigation bar and button stay fixed above it.
                    Column(
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    ) {
                        if (showHeaderImage) {
                            Box(Modifier.fillMaxWidth().height(320.dp)) {
                                AsyncImage(
                                    model = imageUrl,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .drawWithContent {
                                            // The image is drawn first and the gradient rect after
                                            // it, fading from transparent at the top to the solid
                                            // header colour at the bottom.
                                            drawContent()
                                            drawRect(
                                                brush = Brush.verticalGradient(
                                                    listOf(Color.Transparent, headerGradientColor),
                                                ),
                                            )
                                        },
                                    onError = { imageFailed = true },
                                    contentScale = ContentScale.Crop,
                                )
                                Column(
                                    Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 16.dp)
                                        .padding(bottom = 20.dp)
                                        .statusBarsPadding(),
                                ) {
                                    // The fixed 56dp spacer keeps the navigation bar area clear,
                                    // and the weighted spacer then pushes the title and
                                    // description to the bottom of the 320dp header.
                                    Spacer(Modifier.height(56.dp))
                                    Spacer(Modifier.weight(1f))
                                    Text(
                                        text = detail.title ?: "",
                                        color = titleColor,
                                        maxLines = 2,
                                        style = TextStyle(
                                            fontSize = 24.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                                            lineHeight = 28.sp,
                                        ),
                                    )
                                    // A blank description is hidden entirely; read more opens the
                                    // full popup via moreDetailAlert.
                                    val description = detail.description?.takeUnless { it.isBlank() }
                                    if (description != null) {
                                        Spacer(Modifier.height(8.dp))
                                        ReadMoreInline(
                                            description,
                                            titleColor,
                                            onReadMore = { moreDetailAlert = true },
                                        )
                                    }
                                }
                            }
                        } else {
                            // Without an image the header is an ordinary block, with 56dp top
                            // padding reserving space for the overlaid navigation bar.
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .background(screenBackground)
                                    .statusBarsPadding()
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 56.dp, bottom = 16.dp),
                            ) {
                                Text(
                                    text = detail.title ?: "",
                                    color = textPrimary,
                                    maxLines = 2,
                                    style = TextStyle(
                                        fontSize = 24.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                                    ),
                                )
                                val description = detail.description?.takeUnless { it.isBlank() }
                                if (description != null) {
                                    Spacer(Modifier.height(8.dp))
                                    ReadMoreInline(
                                        description,
                                        textPrimary,
                                        onReadMore = { moreDetailAlert = true },
                                    )
                                }
                            }
                        }

                        Column(
                            Modifier
                                .fillMaxWidth()
                                .background(screenBackground)
                                .padding(horizontal = 16.dp)
                                .padding(top = 20.dp, bottom = 24.dp),
                        ) {
                            // Each info row is shown only for a non-blank value, and the spacing
                            // after it goes with it, so missing fields leave no gaps.
                            val location = detail.displayLocationName()?.takeUnless { it.isBlank() }
                            if (location != null) {
                                InfoRow(R.drawable.ic_v2_map, location, textMuted)
                                Spacer(Modifier.height(12.dp))
                            }
                            val category = detail.category?.takeUnless { it.isBlank() }
                            if (category != null) {
                                InfoRow(R.drawable.ic_activity, category, textMuted)
                                Spacer(Modifier.height(24.dp))
                            }
                            // The time range and date lines are formatted by the view model from
                            // the detail; status text and label come from the same reservation as
                            // bookingStatus.
                            ExpandableScheduleStatusCard(
                                viewModel.formattedTimeRange(detail),
                                detail.durationMinutes,
                                viewModel.dateLineDate(detail),
                                viewModel.dateLineWeekday(detail),
                                leaderName = detail.leader?.name,
                                bookingStatus = bookingStatus,
                                statusLabel = statusDisplayLabel(detail.reservation),
                            )
                        }
                    }
                }

                // Over a header image the navigation bar stays transparent.
                val navBarColor = if (showHeaderImage) Color.Transparent else screenBackground
                Box(
                    Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .padding(top = 8.dp),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    MFANavigationBar(
                        handleBack,
                        isTransparent = showHeaderImage,
                        backgroundColor = navBarColor,
                        title = {},
                        actions = {},
                    )
                }

                // Only the first schedule button is used; no button is drawn for a null or empty
                // list or a blank name.
                val scheduleButton = detail.scheduleButtons?.firstOrNull()
                val buttonName = scheduleButton?.buttonName?.takeUnless { it.isBlank() }
                if (scheduleButton != null && !buttonName.isNullOrEmpty()) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 24.dp),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        // A BOOKED appointment gets a cancel-styled button that asks for
                        // confirmation first, while any other status schedules straight away; both
                        // are disabled while the action loader shows, which blocks repeat taps
                        // during a request.
                        if (bookingStatus == AppointmentBookingStatus.BOOKED) {
                            MFACustomButton(
                                buttonName,
                                {
                                    // The detail is stored before the alert opens so onConfirm has
                                    // a value to cancel.
                                    pendingCancel = detail
                                    cancelAlert = true
                                },
                                Modifier.fillMaxWidth(),
                                !showScheduleActionLoader,
                                toComposeColor(theme.secondary.alert),
                                Color.Transparent,
                                Color.Gray.copy(alpha = 0.4f),
                                true,
                            )
                        } else {
                            MFAPrimaryButton(
                                buttonName,
                                { viewModel.doSchedule(detail) },
                                Modifier.fillMaxWidth(),
                                !showScheduleActionLoader,
                            )
                        }
                    }
                }
            }
        }

        // The popup only renders while a detail is loaded; if the state leaves Success the flag
        // stays set but nothing is drawn.
        if (moreDetailAlert) {
            val detail = (loadState as? Success<AppointmentDetailResult>)?.data
            if (detail != null) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.4f)),
                    contentAlignment = Alignment.Center,
                ) {
                    MFAReadMorePopup(
                        detail.title ?: "",
                        detail.description ?: "",
                        { moreDetailAlert = false },
                    )
                }
            }
        }

        if (cancelAlert) {
            // Confirm cancels only when a pending detail exists; dismiss clears both the flag and
            // the pending detail.
            MFAAlert(
                AlertStatus.Warning,
                title = stringResource(R.string.mf_cancel_msgtitle_areyousure),
                message = stringResource(R.string.mf_cancel_msg_areyousure),
                dismissText = stringResource(R.string.mf_cancel_button_areyousure_cancel),
                confirmText = stringResource(R.string.mf_cancel_button_areyousure_yes),
                onConfirm = { pendingCancel?.let { viewModel.cancelAppointment(it) } },
                icon = {},
                onDismiss = {
                    cancelAlert = false
                    pendingCancel = null
                },
            )
        }

        // Shown after a schedule-success event passes the guard in the collector above; dismiss
        // only clears the flag.
        if (scheduleSuccessAlert) {
            MFAAlert(
                AlertStatus.Success,
                title = stringResource(R.string.bl_booking_success_title),
                message = stringResource(R.string.appointment_schedule_request_success),
                dismissText = stringResource(R.string.nps_success_done),
                icon = {},
                onDismiss = { scheduleSuccessAlert = false },
            )
        }

        // The title is chosen from the booking status at the time the alert shows: BOOKED gives
        // the request-failed title, while any other status, or no loaded detail, gives the
        // booking-failed title. The message comes from the error itself.
        bookingErrorAlert?.let { error ->
            val bookingStatus = (loadState as? Success<AppointmentDetailResult>)?.data?.reservation
                ?.let { toAppointmentBookingStatus(it) }
            val wasBooked = bookingStatus == AppointmentBookingStatus.BOOKED
            MFAAlert(
                AlertStatus.Error,
                title = stringResource(
                    if (wasBooked) {
                        R.string.appointment_schedule_request_failed_title
                    } else {
                        R.string.appointment_schedule_booking_failed_title
                    },
                ),
                message = error.message,
                dismissText = stringResource(R.string.dismiss),
                icon = {},
                onDismiss = { bookingErrorAlert = null },
            )
        }

        // Declared last, so the tinted loader covers the content and any alert while a schedule or
        // cancel action is in progress.
        if (showScheduleActionLoader) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(toComposeColor(theme.primary.dark()).copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Draws a 16dp tinted icon, an 8dp gap and a single text line, with the same muted colour used for
 * icon and text.
 */
@Composable
fun InfoRow(iconResId: Int, text: String, muted: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(iconResId), null, Modifier.size(16.dp), tint = muted)
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            style = TextStyle(
                color = muted,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
            ),
        )
    }
}

/**
 * The compiled (composer-passing) form of [InfoRow] that the decompiled recompose callbacks call: the
 * colour comes packed and the icon resource after the composer.
 */
@JvmName("InfoRow")
fun infoRowLowered(text: String, color: Long, composer: androidx.compose.runtime.Composer, iconResId: Int, changed: Int) {
    // The Long argument carries a packed colour, and its bits are reinterpreted as the ULong value
    // a Compose Color wraps.
    val body: @Composable () -> Unit = { InfoRow(iconResId, text, Color(color.toULong())) }
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
}

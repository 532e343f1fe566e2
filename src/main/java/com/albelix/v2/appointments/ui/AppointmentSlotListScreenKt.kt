/*
 * Shows one appointment type's calendar days, each followed by that day's slots, and lets the user
 * pick a day, start a booking or buy more credits. All data comes from AppointmentBookingViewModel
 * flows collected as Compose state, and user actions go back through selectDay, onSlotTapped,
 * onConfirmBookingAction and dismissAlert. Three effects run beside the UI: one reacts to one-off
 * flow events, one loads the calendar for the given type and day, and one turns most load errors
 * into snackbars. The success animation, a full-screen loader and the confirm dialog are drawn
 * after the Scaffold inside one Box, so they appear over the list.
 */
@file:JvmName("AppointmentSlotListScreenKt")
package com.albelix.v2.appointments.ui

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.albelix.abbeycroftleisure.R
import com.albelix.mfaui.animation.SuccessLottie
import com.albelix.mfaui.snackbar_toast.MFASnackbarHost
import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel
import app.appointment.AppointmentTypeItem as AppointmentType
import app.appointment.AppointmentSlotItem as AppointmentSlot
import styles.theme
import themebackground.primaryBackground
import themetext.primaryText
import themetext.secondaryText

/**
 * Appointment slot list: day selector, slots grouped by day, buy/book, alerts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppointmentSlotListScreen(
    viewModel: AppointmentBookingViewModel,
    appointmentType: AppointmentType,
    initialDayId: Int,
    onBackClick: () -> Unit,
    onSlotBook: (AppointmentSlot) -> Unit = { },
) {
    val colors = theme
    val backgroundColor = colors.primaryBackground
    // The theme's tint is wrapped in Color so it can serve as the date selector's selected-day
    // background.
    val tintColor = Color(colors.tintAndShade.tint)
    val textColor = colors.primaryText
    val dateSelectorBackground = colors.primaryBackground
    val secondaryTextColor = colors.secondaryText
    // Each collectAsState turns a view model flow into Compose state, so a new value from any of
    // them recomposes the screen.
    val loadState by viewModel.loadState.collectAsState()
    val calendarItems by viewModel.calendarItems.collectAsState()
    val selectedDayId by viewModel.selectedDayId.collectAsState()
    val slotsByDayId by viewModel.slotsByDayId.collectAsState()
    val fetchingDayId by viewModel.fetchingDayId.collectAsState()
    val showLoader by viewModel.showLoader.collectAsState()
    val bookingConfirmAlert by viewModel.bookingConfirmAlert.collectAsState()
    // Remembered so the same host survives recomposition; the error effects write to it and the
    // Scaffold's snackbarHost draws from it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved here because stringResource can only be called from composable code, while the slot
    // row takes a plain string.
    val noCreditsBuyNowTitle = stringResource(R.string.legend_buy_now_button_label)
    // Set to true by the success event and back to false when the animation ends, so it lives in
    // this composable rather than in the view model.
    val showSuccessLottie = remember { mutableStateOf(false) }

    // The as? cast yields null when the context is not an Activity, and the navigation event then
    // does nothing.
    val activity = LocalContext.current as? Activity
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        viewModel.flowEvent.collect { event ->
            when (event) {
                AppointmentSlotFlowEvent.ShowBookingSuccessAnimation -> showSuccessLottie.value = true
                AppointmentSlotFlowEvent.NavigateMyBookingAfterBooking -> {
                    // Finishing the hosting activity closes this screen after a booking.
                    activity?.finish()
                }
            }
        }
    }

    // Keyed on both values, so a new appointment type id or initial day cancels this coroutine and
    // calls loadCalendar again.
    LaunchedEffect(appointmentType.id, initialDayId) {
        viewModel.loadCalendar(appointmentType, initialDayId)
    }

    // Collects loadState again, apart from the collectAsState above, so each error can trigger a
    // one-time snackbar side effect rather than only a redraw.
    LaunchedEffect(Unit) {
        viewModel.loadState.collect { state ->
            val err = state as? AppointmentBookingLoadState.Error ?: return@collect
            // Matching uses exact string equality. Error("Error fetching slots") gets no snackbar
            // but still shows as centred text below; Error("No slot data.") gets neither; any
            // other message gets both. A change to either message text in the view model would
            // bring the snackbar back.
            val slotNeedsSeparateError =
                err.message == "Error fetching slots" || err.message == "No slot data."
            if (!slotNeedsSeparateError) {
                snackbarHostState.showSnackbar(err.message)
            }
        }
    }

    // A refused booking (a slot taken in the meantime) shows the server's message.
    LaunchedEffect(Unit) { collectErrorMessages(viewModel, snackbarHostState) }

    // Box is the root so the overlays drawn after the Scaffold stack on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                TopAppBar(
                    windowInsets = WindowInsets(0, 0, 0, 0),
                    title = {
                        Text(
                            text = appointmentType.name ?: "",
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.onSurface,
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            // Color.Unspecified keeps the drawable's own colours instead of
                            // tinting it, and the null contentDescription leaves the icon without
                            // a spoken label.
                            Icon(
                                painter = painterResource(R.drawable.ic_back_button),
                                contentDescription = null,
                                tint = Color.Unspecified,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                    },
                )
            },
            snackbarHost = {
                MFASnackbarHost(
                    hostState = snackbarHostState,
                    iconRes = R.drawable.ic_v2_error,
                    backgroundColor = Color(theme.secondary.alert),
                    textColor = theme.primaryText,
                    iconTint = theme.primaryBackground,
                )
            },
            containerColor = backgroundColor,
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            ) {
                // weight(1f) gives this Box all the height left in the Column.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    // Binding the state to ls lets the Error branch read message through a smart
                    // cast.
                    when (val ls = loadState) {
                        AppointmentBookingLoadState.Loading -> {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = colors.secondary.iconEnabled,
                            )
                        }
                        is AppointmentBookingLoadState.Error -> {
                            // For "No slot data." the area is left empty.
                            if (ls.message != "No slot data.") {
                                Text(
                                    text = ls.message,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = colors.primary.secondary4,
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .padding(16.dp),
                                )
                            }
                        }
                        // Only in Ready are the date selector and the slot list built.
                        AppointmentBookingLoadState.Ready -> {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                // A tapped day goes straight to viewModel.selectDay; the selector
                                // highlights whichever id selectedDayId currently holds.
                                SublimeDateSelector(
                                    calendarItems = calendarItems,
                                    selectedId = selectedDayId,
                                    selectedBackground = tintColor,
                                    normalTextColor = textColor,
                                    selectedTextColor = colors.secondary.iconEnabled,
                                    accentColor = colors.secondary.iconEnabled,
                                    backgroundColor = dateSelectorBackground,
                                    onSelectDay = viewModel::selectDay,
                                    modifier = Modifier.fillMaxWidth(),
                                )
                                // The list holds one entry for every calendar item, not only the
                                // selected day; selecting a day changes selectedDayId but does not
                                // filter this list.
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 8.dp),
                                    contentPadding = PaddingValues(bottom = 8.dp),
                                ) {
                                    // Rows are keyed by day id so each day keeps its item identity
                                    // across updates; LazyColumn throws if two calendar items
                                    // share an id.
                                    items(
                                        items = calendarItems,
                                        key = { it.appointmentAvailbleTypeCalItem.id },
                                    ) { calItem ->
                                        val ai = calItem.appointmentAvailbleTypeCalItem
                                        val isPast = calItem.isPast
                                        // True only when a fetch is running and it is for this
                                        // day; a null fetchingDayId means no day is loading. With
                                        // fetchingDayId 5, only the day with id 5 gets true.
                                        val dayFetching = when (val fd = fetchingDayId) {
                                            null -> false
                                            else -> fd == ai.id
                                        }
                                        // A day with no entry in the map gets an empty list, so
                                        // its row is still drawn, with no slots.
                                        val slotsForDay = slotsByDayId[ai.id].orEmpty()
                                        Column(modifier = Modifier.fillMaxWidth()) {
                                            // Each day's block is a date header, its slot row, a
                                            // thin divider and an 8 dp gap.
                                            AppointmentAvailabilityDateHeader(
                                                date = ai.date,
                                                accentColor = colors.secondary.iconEnabled,
                                                textPrimary = textColor,
                                                textSecondary = secondaryTextColor,
                                                modifier = Modifier.padding(vertical = 8.dp, horizontal = 4.dp),
                                            )
                                            // The row receives the past-day and fetching flags for
                                            // its day, along with colours and the buy-now label,
                                            // and reports taps through onSlotClick.
                                            AppointmentAvailableSlotsForDayRow(
                                                slots = slotsForDay,
                                                isPastDay = isPast,
                                                isFetchingForDay = dayFetching,
                                                noCreditsBuyNowTitle = noCreditsBuyNowTitle,
                                                onSlotClick = { slot ->
                                                    when {
                                                        // Both flags are nullable Booleans compared to
                                                        // literals, so null matches neither. A slot with
                                                        // hasAvailableLegends false and buyMoreLegend true
                                                        // goes to the caller's onSlotBook; with
                                                        // hasAvailableLegends null it falls through to the
                                                        // next branch.
                                                        slot.hasAvailableLegends == false && slot.buyMoreLegend == true ->
                                                            onSlotBook(slot)
                                                        // Any other unbooked slot goes to the view model,
                                                        // and booked slots that miss the first branch are
                                                        // ignored.
                                                        !slot.isBooked -> viewModel.onSlotTapped(slot)
                                                    }
                                                },
                                                accentColor = colors.secondary.iconEnabled,
                                                availableTextColor = textColor,
                                                bookedCardColor = colors.primary.secondary1,
                                                // The chip is filled with the accent, so its text takes the surface colour.
                                                onNoCreditsPrimary = backgroundColor,
                                                bookedDisabledAlpha = if (colors.theme == Theme.Dark) 0.7f else 0.8f,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(horizontal = 12.dp),
                                            )
                                            // The divider uses the secondary text colour at 0.5 dp
                                            // to separate one day from the next.
                                            HorizontalDivider(
                                                modifier = Modifier.padding(horizontal = 12.dp),
                                                thickness = 0.5.dp,
                                                color = secondaryTextColor,
                                            )
                                            Spacer(Modifier.height(8.dp))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shown while the flag is true; the finish callback clears it, which removes the animation
        // on the next recomposition.
        if (showSuccessLottie.value) {
            SuccessLottie(
                onAnimationFinished = { showSuccessLottie.value = false },
            )
        }
        // The full-screen loader is driven by showLoader, apart from the Loading state that
        // centres a spinner inside the list area.
        if (showLoader) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // No colour is given, so the indicator uses the Material theme default rather than
                // iconEnabled.
                CircularProgressIndicator()
            }
        }
        // The confirm button books through the alert's button; the other two dismiss paths only
        // clear the alert.
        bookingConfirmAlert?.let { alert ->
            AlertDialog(
                onDismissRequest = { viewModel.dismissAlert() },
                title = { Text(alert.title) },
                text = { Text(alert.description) },
                confirmButton = {
                    TextButton(onClick = { viewModel.onConfirmBookingAction(alert.buttons) }) {
                        // The confirm label comes from the alert itself, while the cancel label
                        // below is fixed.
                        Text(alert.confirmActionTitle)
                    }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.dismissAlert() }) {
                        // android.R.string.cancel is the platform's own Cancel text, so no app
                        // string is needed.
                        Text(stringResource(android.R.string.cancel))
                    }
                },
            )
        }
    }
}

/**
 * Despite its name this is a composable host, not a call that queues a message: it passes the
 * message, the icon flag and a 2000 ms duration straight to MFASnackbarHost, with the same error
 * colours the screen's own snackbar host uses.
 */
@Composable
fun showErrorSnackbar(hostState: SnackbarHostState, message: String) {
    val colors = theme
    MFASnackbarHost(
        hostState = hostState,
        iconRes = R.drawable.ic_v2_error,
        backgroundColor = Color(colors.secondary.alert),
        textColor = colors.primaryText,
        iconTint = colors.primaryBackground,
        message = message,
        showIcon = true,
        durationMillis = 2000L,
    )
}

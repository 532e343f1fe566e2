/*
 * Builds composable lambdas that draw one slot as an MFASlotCard, with one factory for appointment
 * slots and one for WelvaNor slots. Each factory captures the view model, colors and callbacks
 * once and returns a lambda that a list can call for each slot. The lambda maps the slot to card
 * content using the view model's start-time formatter and derives the location icon tint from the
 * theme colors. Appointment cards pass the book button to the view model, and WelvaNor cards may
 * add a status label.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.albelix.v2.sessions.ui.subviews.MFAStatusLabel
import androidx.compose.ui.graphics.Color
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel
import app.trial.WelvaNorSlotItem
import app.appointment.AppointmentSlotItem as AppointmentSlot
import app.appointment.toMFASlotCardContent
import app.theme.ColorScheme
import app.alert.style.ThemeColors
import app.sessions.status.StatusLabelStyleResolver
import app.booking.ui2.MFASlotCard

internal fun appointmentSlotCard(
    viewModel: AppointmentBookingViewModel,
    locationName: String?,
    colors: ColorScheme,
    onSlotClick: (AppointmentSlot) -> Unit,
    cardBackground: Color,
    dateTimeIconTint: Color,
    titleColor: Color
): @Composable (AppointmentSlot) -> Unit = { slot ->
    val content = slot.toMFASlotCardContent(viewModel::formatSlotStartTime, locationName.orEmpty())
    val tint = Color(ThemeColors.tintAndShadeA(colors).toULong())
    MFASlotCard(
        content,
        { onSlotClick(slot) },
        { viewModel.onBookButtonClicked(slot) },
        R.drawable.ic_clock,
        R.drawable.ic_v2_map,
        R.drawable.ic_avatar,
        cardBackground = cardBackground,
        dateTimeIconTint = dateTimeIconTint,
        locationIconTint = tint,
        titleColor = titleColor
    )
}

internal fun welvaNorSlotCard(
    colors: ColorScheme,
    viewModel: RaldeLorViewModel,
    onSlotClick: (WelvaNorSlotItem) -> Unit,
    cardBackground: Color,
    dateTimeIconTint: Color,
    titleColor: Color,
    statusLabelStyleResolver: StatusLabelStyleResolver
): @Composable (WelvaNorSlotItem) -> Unit = { slot ->
    val statusBadge = slot.toStatusBadge(colors)
    val content = slot.toMFASlotCardContent(viewModel::formatSlotStartTime)
    val tint = Color(ThemeColors.tintAndShadeA(colors).toULong())
    MFASlotCard(
        content,
        { onSlotClick(slot) },
        { },
        R.drawable.ic_clock,
        R.drawable.ic_v2_map,
        R.drawable.ic_avatar,
        // The status slot is only shown when the slot has a badge.
        statusContent = if (statusBadge == null) null else {
            { MFAStatusLabel(statusBadge.state, statusBadge.style, statusLabelStyleResolver, Modifier, colors) }
        },
        cardBackground = cardBackground,
        dateTimeIconTint = dateTimeIconTint,
        locationIconTint = tint,
        titleColor = titleColor
    )
}

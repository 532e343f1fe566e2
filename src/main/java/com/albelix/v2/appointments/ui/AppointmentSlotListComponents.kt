/*
 * Drawing pieces of the appointment slot list: a Text wrapper that accepts null, a horizontal
 * strip of calendar days, a heading for one day and a row of time chips for that day's slots. They
 * keep no state beyond scroll positions. Selection, fetching and past-day flags all come from the
 * caller, and taps go back out as callbacks carrying a day id or a slot. Past days are drawn at
 * half opacity and cannot be tapped, both in the strip and in the chip row. Dates and times are
 * formatted in the device's default locale.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.albelix.v2.appointments.viewmodel.parseOffsetDateTime
import app.appointment.AppointmentSlotItem as AppointmentSlot
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** [androidx.compose.material3.Text] for a text the data may lack: a missing text shows empty. */
@Composable
internal fun Text(text: String?) {
    androidx.compose.material3.Text(text.orEmpty())
}

/**
 * Horizontal strip of the calendar days: weekday over day of month. The selected day sits on
 * [selectedBackground] with an [accentColor] dot under it; a tap reports the day's id. The strip
 * scrolls the selected day into view when the selection changes.
 */
@Composable
fun SublimeDateSelector(
    calendarItems: List<AppointmentSlotListDay>,
    selectedId: Int,
    selectedBackground: Color,
    normalTextColor: Color,
    selectedTextColor: Color,
    accentColor: Color,
    backgroundColor: Color,
    onSelectDay: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Created on every recomposition; EEE gives the short weekday name in the default locale, such
    // as Mon in English.
    val weekDayFormatter = DateTimeFormatter.ofPattern("EEE", Locale.getDefault())
    // Remembered across recompositions so the scroll position survives; the effect below moves it.
    val listState = rememberLazyListState()
    // Keyed on the selected id and the list size, so the effect runs again when either changes.
    // The size key also brings the selected day into view once the days arrive after an empty
    // first list.
    LaunchedEffect(selectedId, calendarItems.size) {
        // Linear search by day id. With ids 10, 11, 12 and selectedId 12, the index is 2 and the
        // strip scrolls there; an id not in the list gives -1 and no scroll.
        val index = calendarItems.indexOfFirst { it.appointmentAvailbleTypeCalItem.id == selectedId }
        if (index >= 0) listState.animateScrollToItem(index)
    }
    LazyRow(
        state = listState,
        modifier = modifier.background(backgroundColor),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keying by day id keeps each item's state tied to its day as the list changes. Ids must
        // be unique, because LazyRow throws on duplicate keys.
        itemsIndexed(calendarItems, key = { _, day -> day.appointmentAvailbleTypeCalItem.id }) { _, day ->
            val item = day.appointmentAvailbleTypeCalItem
            val selected = item.id == selectedId
            val textColor = if (selected) selectedTextColor else normalTextColor
            // Background and clickable come before the vertical padding, so the highlight and the
            // tap target both cover the padded area.
            Column(
                modifier = Modifier
                    .width(48.dp)
                    .background(if (selected) selectedBackground else Color.Transparent, RoundedCornerShape(12.dp))
                    .clickable(enabled = !day.isPast) { onSelectDay(item.id) }
                    .padding(vertical = 8.dp)
                    .alpha(if (day.isPast) 0.5f else 1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                androidx.compose.material3.Text(
                    text = item.date.format(weekDayFormatter),
                    style = MaterialTheme.typography.labelSmall,
                    color = textColor,
                )
                androidx.compose.material3.Text(
                    text = item.date.dayOfMonth.toString(),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    color = textColor,
                )
                Spacer(Modifier.height(4.dp))
                // An unselected day still gets the 4dp dot, drawn transparent, so every day column
                // has the same height.
                Box(
                    modifier = Modifier
                        .size(4.dp)
                        .background(if (selected) accentColor else Color.Transparent, CircleShape),
                )
            }
        }
    }
}

/** Heading of one day in the slot list: weekday in [textPrimary], the full date in [textSecondary], after an accent bar. */
@Composable
fun AppointmentAvailabilityDateHeader(
    date: LocalDate,
    accentColor: Color,
    textPrimary: Color,
    textSecondary: Color,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(32.dp)
                .background(accentColor, RoundedCornerShape(2.dp)),
        )
        Spacer(Modifier.width(8.dp))
        Column {
            // EEEE gives the full weekday name. The pattern below gives the day of month without a
            // leading zero, the full month name and a four-digit year, all in the default locale.
            androidx.compose.material3.Text(
                text = date.format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault())),
                style = MaterialTheme.typography.titleSmall,
                color = textPrimary,
            )
            androidx.compose.material3.Text(
                text = date.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.getDefault())),
                style = MaterialTheme.typography.bodySmall,
                color = textSecondary,
            )
        }
    }
}

/**
 * The slots of one day as a scrolling row of time chips. While the day's slots are being fetched
 * a small spinner shows instead. A booked slot is drawn on [bookedCardColor] at
 * [bookedDisabledAlpha]; a slot without credits that offers more for sale shows
 * [noCreditsBuyNowTitle] on an [accentColor] chip; the others are outlined in [accentColor].
 * Slots of a past day are dimmed and cannot be tapped.
 */
@Composable
fun AppointmentAvailableSlotsForDayRow(
    slots: List<AppointmentSlot>,
    isPastDay: Boolean,
    isFetchingForDay: Boolean,
    noCreditsBuyNowTitle: String,
    onSlotClick: (AppointmentSlot) -> Unit,
    accentColor: Color,
    availableTextColor: Color,
    bookedCardColor: Color,
    onNoCreditsPrimary: Color,
    bookedDisabledAlpha: Float,
    modifier: Modifier = Modifier,
) {
    // While fetching, the spinner takes the place of the whole row and the function returns, so no
    // chip is drawn even if slots is not empty.
    if (isFetchingForDay) {
        Box(modifier = modifier.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = accentColor, strokeWidth = 2.dp)
        }
        return
    }
    // HH:mm gives a 24-hour time with leading zeros, such as 09:30.
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
    val shape = RoundedCornerShape(8.dp)
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The start time is parsed as an offset date-time and shown as the clock time in that
        // offset, not converted to the device zone: a time part of 09:30+02:00 shows 09:30. If
        // parsing yields null, the raw string is shown, and a null start shows nothing.
        slots.forEach { slot ->
            val time = parseOffsetDateTime(slot.startTime)?.toLocalTime()?.format(timeFormatter)
                ?: slot.startTime.orEmpty()
            // Written as == comparisons, so a null in either flag never counts as no credits; only
            // hasAvailableLegends false together with buyMoreLegend true does.
            val noCredits = slot.hasAvailableLegends == false && slot.buyMoreLegend == true
            // The first match wins, so booked beats no credits. A booked slot without credits gets
            // the booked fill but still shows the buy-now line, in availableTextColor.
            val chipModifier = when {
                // The alpha comes after the fill, so the fill is drawn at full strength and only
                // the chip's content is faded. On a past day it multiplies with the 0.5 alpha
                // applied later, for example 0.5 × 0.4 = 0.2.
                slot.isBooked -> Modifier.background(bookedCardColor, shape).alpha(bookedDisabledAlpha)
                noCredits -> Modifier.background(accentColor, shape)
                else -> Modifier.border(1.dp, accentColor, shape)
            }
            // The texts follow the chip's fill: only an accent-filled chip takes onNoCreditsPrimary.
            val chipTextColor = if (noCredits && !slot.isBooked) onNoCreditsPrimary else availableTextColor
            // Only a past day disables the tap; booked and no-credit slots still reach
            // onSlotClick, which decides what happens.
            Column(
                modifier = chipModifier
                    .clickable(enabled = !isPastDay) { onSlotClick(slot) }
                    .alpha(if (isPastDay) 0.5f else 1f)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                androidx.compose.material3.Text(
                    text = time,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                    color = chipTextColor,
                    textAlign = TextAlign.Center,
                )
                if (noCredits) {
                    androidx.compose.material3.Text(
                        text = noCreditsBuyNowTitle,
                        style = MaterialTheme.typography.labelSmall,
                        color = chipTextColor,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/*
 * Shows appointment slots in a horizontal pager with one page per day, taken by flattening the
 * days of every calendar item in order. A map from day id to page index turns selectedDayId into a
 * page. Two effects link the pager to the caller: one reacts to a new selection, and the other
 * reacts to the current page and receives onDayChanged. Each page is drawn by DayPageContent in
 * its SlotListCard variant.
 */
@file:JvmName("AppointmentSlotTabViewKt")
package com.albelix.v2.appointments.ui.subviews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.appointment.AppointmentSlotItem as AppointmentSlot
import app.theme.ColorScheme
import com.albelix.v2.sessions.model.MFACalendarDataProtocol

@Composable
@OptIn(ExperimentalComposeUiApi::class)
@JvmName("AppointmentSlotTabView_Ccamzx0")
fun AppointmentSlotTabView(
  calendarItems: List<MFACalendarDataProtocol>,
  selectedDayId: Int,
  onDayChanged: (Int) -> Unit,
  slotsByDayId: Map<Int, List<AppointmentSlot>>,
  selectedSlotId: Int?,
  backgroundColor: Color,
  theme: ColorScheme,
  slotItem: @Composable (AppointmentSlot) -> Unit,
  modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
) {
  val days = remember(calendarItems) {
    calendarItems.flatMap { item -> item.days }
  }
  val dayIndexById = remember(days) {
    // If two days share an id, toMap keeps the later index.
    days.mapIndexed { index, day -> day.id to index }.toMap()
  }
  // An id missing from the list falls back to page 0. rememberPagerState uses this value only when
  // it first creates the state, so later selections reach the pager through the effect below.
  val initialPage = remember(selectedDayId, dayIndexById) { dayIndexById[selectedDayId] ?: 0 }
  val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { days.size })

  LaunchedEffect(selectedDayId, dayIndexById) {
    scrollToSelectedDayEffect(dayIndexById, selectedDayId, pagerState)
  }

  // Restarts, cancelling the previous run, whenever the visible page or the day list changes.
  LaunchedEffect(pagerState.currentPage, days) {
    dayChangeEffect(days, pagerState, selectedDayId, onDayChanged)
  }

  // Each slot handed to onSlotClick is cast to AppointmentSlot and passed to slotItem, so a value
  // of any other type throws ClassCastException.
  HorizontalPager(
    state = pagerState,
    modifier = modifier
      .fillMaxSize()
      .semantics { testTagsAsResourceId = false }
  ) { page ->
    with(DayPageContent(
      days = days,
      slotsByDayId = slotsByDayId,
      selectedSlotId = selectedSlotId,
      backgroundColor = backgroundColor,
      noDataStyle = theme,
      onSlotClick = { slot: Any -> slotItem(slot as AppointmentSlot) },
      variant = DayPageContent.Variant.SlotListCard
    )) { Content(page) }
  }
}

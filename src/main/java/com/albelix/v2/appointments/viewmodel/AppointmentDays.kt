/*
 * Turns raw appointment slots into the day groups and month sections of a booking calendar. Slot
 * start times are parsed as offset timestamps, mapped to a local date, and keyed with dayKey, the
 * same key buildMonthSections puts on each calendar day. groupSlotsByDay then files slots under
 * those keys. mergeUniqueAppointments folds a newly fetched page into the existing list without
 * duplicates.
 */
package com.albelix.v2.appointments.viewmodel

import app.appointment.AppointmentSlotItem as AppointmentSlot
import com.albelix.v2.appointments.ui.AppointmentCalendarDay
import com.albelix.v2.appointments.ui.AppointmentCalendarMonth
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Prints in UTC to the millisecond, with a literal Z, whatever zone the formatted value holds.
 */
val utcTimestampFormatter: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .withZone(ZoneOffset.UTC)

fun groupSlotsByDay(
    slots: List<AppointmentSlot>,
    startDate: LocalDate,
    endDate: LocalDate,
    dayKeys: Map<Int, LocalDate>,
): LinkedHashMap<Int, List<AppointmentSlot>> {
    // A linked map keeps day groups in the order their first slot appears in the input.
    val groupedByDay = linkedMapOf<Int, MutableList<AppointmentSlot>>()
    slots.forEach { slot ->
        val slotDate = AppointmentBookingViewModel.slotLocalDate(slot.startTime) ?: return@forEach
        if (slotDate.isBefore(startDate) || slotDate.isAfter(endDate)) return@forEach
        val dayKey = dayKey(slotDate)
        // dayKey ignores the year, so one key can stand for the same day in two years. This check
        // keeps only slots whose date is the one dayKeys holds for that key.
        if (dayKeys[dayKey] != slotDate) return@forEach
        groupedByDay.getOrPut(dayKey) { mutableListOf() }.add(slot)
    }
    // Sorts each day by instant. Unparseable start times give null, which sorts first.
    return LinkedHashMap(groupedByDay.mapValues { it.value.sortedBy { slot -> parseOffsetDateTime(slot.startTime)?.toInstant() } })
}

fun mergeUniqueAppointments(
    existing: List<AppointmentSlot>,
    incoming: List<AppointmentSlot>,
): List<AppointmentSlot> {
    val ordered = linkedMapOf<String, AppointmentSlot>()
    (incoming + existing).forEach { slot ->
        val key = slot.id?.takeIf { it.isNotBlank() } ?: "${slot.startTime}|${slot.title}"
        // Incoming slots are added first, so on a duplicate key the incoming copy wins over the
        // existing one.
        if (!ordered.containsKey(key)) {
            ordered[key] = slot
        }
    }
    // The sort is stable: slots with equal or unparseable times keep merged order, with nulls
    // first.
    return ordered.values.sortedBy { parseOffsetDateTime(it.startTime)?.toInstant() }
}

fun parseOffsetDateTime(value: String?): OffsetDateTime? {
    if (value.isNullOrBlank()) return null
    // The text is trimmed and must carry an offset; any parse error gives null instead of
    // throwing.
    return runCatching { OffsetDateTime.parse(value.trim()) }.getOrNull()
}

// Encodes a date as dayOfMonth * 100 + month.
fun dayKey(date: LocalDate): Int = date.dayOfMonth * 100 + date.monthValue

fun buildMonthSections(
    startDate: LocalDate,
    endDate: LocalDate,
    calendarEvents: List<AppointmentSlot>,
): ArrayList<AppointmentCalendarMonth> {
    val monthFormatter = DateTimeFormatter.ofPattern("MMM yyyy")
    val dayFormatter = DateTimeFormatter.ofPattern("d")
    val weekDayFormatter = DateTimeFormatter.ofPattern("EEE")
    // Keyed by the formatted month label in the default locale, in first-seen order.
    val monthsMap = linkedMapOf<String, ArrayList<AppointmentCalendarDay>>()

    var cursor = startDate
    // Walks every day from startDate to endDate inclusive. An empty range gives an empty list.
    while (!cursor.isAfter(endDate)) {
        val monthKey = cursor.format(monthFormatter)
        val items = monthsMap.getOrPut(monthKey) { arrayListOf() }
        // Scans every event for every day, so cost grows with days times events.
        val hasEvents = calendarEvents.any { slot ->
            AppointmentBookingViewModel.slotLocalDate(slot.startTime) == cursor
        }
        items.add(
            AppointmentCalendarDay(
                id = dayKey(cursor),
                day = cursor.format(dayFormatter),
                dayOfWeek = cursor.format(weekDayFormatter),
                hasEvents = hasEvents,
            ),
        )
        cursor = cursor.plusDays(1)
    }

    // Month ids are their 0-based position, so the first month shown gets 0.
    return ArrayList(monthsMap.entries.mapIndexed { index, entry ->
        AppointmentCalendarMonth(
            id = index,
            month = entry.key,
            days = entry.value,
        )
    })
}

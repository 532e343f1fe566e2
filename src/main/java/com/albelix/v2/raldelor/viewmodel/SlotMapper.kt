/*
 * Turns a trial offer's flat slot list into what the slot screen shows: slots grouped per calendar
 * day, pages of slots merged into one list, and calendar data month by month. A slot's day comes
 * from its ISO-8601 start time with offset, parsed by parseOffsetDateTime and cut to the local
 * date in that same offset, so the day is the slot's own and not the device's. Callers map day ids
 * from dayIdOf to dates for groupSlotsByDayId. The days built by buildCalendarItems carry the same
 * ids, which ties each calendar day to its slot group.
 */
package com.albelix.v2.raldelor.viewmodel

import app.trial.WelvaNorSlotItem
import com.albelix.v2.sessions.model.MFACalendarDataProtocol
import com.albelix.v2.sessions.model.SessionCalendarDataModel
import com.albelix.v2.sessions.model.SessionCalendarDayDataModel
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Groups trial offer slots by calendar day and builds the calendar months shown above the slot
 * list. Day ids have the form yyyyMMdd and month ids yyyyMM, as on the sessions calendar.
 */
object SlotMapper {

    /**
     * Month and day each take two decimal digits, so ids grow with the date and sorting by id
     * sorts by day.
     */
    fun dayIdOf(date: LocalDate): Int = date.year * 10000 + date.monthValue * 100 + date.dayOfMonth

    private fun monthIdOf(date: LocalDate): Int = date.year * 100 + date.monthValue

    /** The slot start time with its offset, or null when missing or not ISO formatted. */
    fun parseOffsetDateTime(value: String?): OffsetDateTime? {
        // Blank input returns null before parsing, so it never reaches the exception path.
        if (value.isNullOrBlank()) return null
        return try {
            // Parsing needs an offset such as Z or +01:00, so a local time without one yields null
            // like any other malformed text.
            OffsetDateTime.parse(value)
        } catch (e: Exception) {
            null
        }
    }

    private fun dateOf(slot: WelvaNorSlotItem): LocalDate? = parseOffsetDateTime(slot.startTime)?.toLocalDate()

    /**
     * Slots from start to end (both included), keyed by the id of their day in dayIdToDate; slots
     * without a parsable start time or outside the range are dropped.
     */
    fun groupSlotsByDayId(
        slots: List<WelvaNorSlotItem>,
        start: LocalDate,
        end: LocalDate,
        dayIdToDate: Map<Int, LocalDate>
    ): Map<Int, List<WelvaNorSlotItem>> {
        // Inverting the map lets each slot find its id by date; if two ids share a date, the last
        // entry wins.
        val idByDate = dayIdToDate.entries.associate { (id, date) -> date to id }
        // A LinkedHashMap keeps days in the order their first slot appears in the input, so the
        // result is in date order only when the slots are.
        val grouped = linkedMapOf<Int, MutableList<WelvaNorSlotItem>>()
        for (slot in slots) {
            val date = dateOf(slot) ?: continue
            // Both this range check and the lookup below are needed, because dayIdToDate may hold
            // dates outside start..end.
            if (date.isBefore(start) || date.isAfter(end)) continue
            val id = idByDate[date] ?: continue
            grouped.getOrPut(id) { mutableListOf() }.add(slot)
        }
        return grouped
    }

    /** Existing slots merged with new ones; a new slot replaces an existing one with the same id. */
    fun mergeSlots(existing: List<WelvaNorSlotItem>, newSlots: List<WelvaNorSlotItem>): List<WelvaNorSlotItem> {
        val newIds = newSlots.mapNotNull { it.id }.toSet()
        // Existing slots without an id are never replaced and always kept, and duplicate ids
        // within newSlots all stay too.
        val merged = existing.filter { it.id == null || it.id !in newIds } + newSlots
        // sortedBy is stable and puts null keys first, so slots whose start time does not parse
        // lead the list in their previous order.
        return merged.sortedBy { parseOffsetDateTime(it.startTime) }
    }

    /** Calendar months for the days from start to end (both included); a day with slots has events. */
    fun buildCalendarItems(start: LocalDate, end: LocalDate, slots: List<WelvaNorSlotItem>): List<MFACalendarDataProtocol> {
        val datesWithSlots = slots.mapNotNull { dateOf(it) }.toSet()
        // Month names and weekday labels follow the device's default locale.
        val monthLabel = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
        val dayLabel = DateTimeFormatter.ofPattern("d", Locale.getDefault())
        val weekdayLabel = DateTimeFormatter.ofPattern("EEE", Locale.getDefault())
        val months = ArrayList<MFACalendarDataProtocol>()
        var monthDays = ArrayList<SessionCalendarDayDataModel>()
        var cursor = start
        var monthStart = start
        // When start is after end the loop never runs and the result is empty.
        while (!cursor.isAfter(end)) {
            // A month closes when the cursor enters a new year-month. With start on day 30 of a
            // 30-day month and end two days later, the first month holds day 30 and the next holds
            // days 1 and 2.
            if (monthIdOf(cursor) != monthIdOf(monthStart)) {
                months.add(SessionCalendarDataModel(monthIdOf(monthStart), monthStart.format(monthLabel), monthDays))
                monthDays = ArrayList()
                monthStart = cursor
            }
            // Days carry no sessions; only hasEvents ties a day to its slots.
            monthDays.add(
                SessionCalendarDayDataModel(
                    id = dayIdOf(cursor),
                    day = cursor.format(dayLabel),
                    dayOfWeek = cursor.format(weekdayLabel),
                    hasEvents = cursor in datesWithSlots,
                    sessions = emptyList(),
                )
            )
            cursor = cursor.plusDays(1)
        }
        // The final month is added after the loop, since a month is closed only when the cursor
        // enters the next one.
        if (monthDays.isNotEmpty()) months.add(SessionCalendarDataModel(monthIdOf(monthStart), monthStart.format(monthLabel), monthDays))
        return months
    }
}

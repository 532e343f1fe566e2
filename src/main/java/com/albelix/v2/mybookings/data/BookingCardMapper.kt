package com.albelix.v2.mybookings.data

import app.booking.BookingCardModel
import com.albelix.mfClass.model.MFScheduleItem

import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone

/**
 * Maps an [MFScheduleItem] onto a copy of a [BookingCardModel] with the
 * start and end time fields populated, in the site's time zone (or the
 * device default if the site or its zone is unknown).
 */
internal object BookingCardMapper {

    /**
     * Render a [Date] as ISO_OFFSET_DATE_TIME in the given time zone.
     * Empty string for null.
     */
    @JvmStatic
    fun formatIsoDate(date: Date?, zone: TimeZone): String {
        if (date == null) return ""
        // For example 09:00 UTC in Europe/London in summer renders as 2024-07-01T10:00:00+01:00.
        return date.toInstant()
            .atZone(zone.toZoneId())
            .toOffsetDateTime()
            .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    fun toCard(item: MFScheduleItem, card: BookingCardModel): BookingCardModel {
        // A null site or a site without a zone falls back to the device zone, so times may shift
        // if the site is unknown.
        val zone = item.site?.timeZone ?: TimeZone.getDefault()
        return card.copy(
            startTime = formatIsoDate(item.startTime, zone),
            endTime = formatIsoDate(item.endTime, zone),
        )
    }
}
